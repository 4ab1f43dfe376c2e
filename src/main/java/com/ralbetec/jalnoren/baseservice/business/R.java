package com.ralbetec.jalnoren.baseservice.business;

public final class R {
    private R() {
    }

    public static final class color {
      public static final int white = 0x7f06022c;

      private color() {
      }
    }
    public static final class id {
        public static final int dialog_bg = 0x7f0a0125;
        public static final int dialog_close = 0x7f0a0127;
        public static final int dialog_content = 0x7f0a0128;
        public static final int dialog_rl_close = 0x7f0a0129;
        public static final int iv_close = 0x7f0a0230;
        public static final int iv_img = 0x7f0a0241;
        public static final int iv_img2 = 0x7f0a0242;
        public static final int root = 0x7f0a042c;

        private id() {
        }
    }

    public static final class layout {
        public static final int dialog_qrcode = 0x7f0d008e;
        public static final int dialog_recommend_ad = 0x7f0d008f;

        private layout() {
        }
    }

    public static final class mipmap {

        public static final int iv_qrcode_close = 0x7f0f0048;
        public static final int iv_recommend_ad_close = 0x7f0f0049;

        public static final int iv_recommend_ad_default = 0x7f0f004a;

        private mipmap() {
        }
    }
}
