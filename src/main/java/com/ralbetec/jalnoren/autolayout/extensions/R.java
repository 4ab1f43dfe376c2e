package com.ralbetec.jalnoren.autolayout.extensions;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int auto_full_screen = 0x7f040044;
        public static final int auto_gravity = 0x7f040045;
        public static final int auto_height = 0x7f040046;
        public static final int auto_height_extra = 0x7f040047;
        public static final int auto_line_spacing_extra = 0x7f040048;
        public static final int auto_margin_bottom = 0x7f040049;
        public static final int auto_margin_bottom_extra = 0x7f04004a;
        public static final int auto_margin_left = 0x7f04004b;
        public static final int auto_margin_left_extra = 0x7f04004c;
        public static final int auto_margin_right = 0x7f04004d;
        public static final int auto_margin_right_extra = 0x7f04004e;
        public static final int auto_margin_top = 0x7f04004f;
        public static final int auto_margin_top_extra = 0x7f040050;
        public static final int auto_max_height = 0x7f040051;
        public static final int auto_max_width = 0x7f040052;
        public static final int auto_min_height = 0x7f040053;
        public static final int auto_min_width = 0x7f040054;
        public static final int auto_padding_bottom = 0x7f040055;
        public static final int auto_padding_bottom_extra = 0x7f040056;
        public static final int auto_padding_left = 0x7f040057;
        public static final int auto_padding_left_extra = 0x7f040058;
        public static final int auto_padding_right = 0x7f040059;
        public static final int auto_padding_right_extra = 0x7f04005a;
        public static final int auto_padding_top = 0x7f04005b;
        public static final int auto_padding_top_extra = 0x7f04005c;
        public static final int auto_ratio_refer_to = 0x7f04005d;
        public static final int auto_scale_all = 0x7f04005e;
        public static final int auto_shadow_border_color = 0x7f04005f;
        public static final int auto_shadow_border_width = 0x7f040060;
        public static final int auto_shadow_color = 0x7f040061;
        public static final int auto_shadow_inner_color = 0x7f040062;
        public static final int auto_shadow_inner_offset_x = 0x7f040063;
        public static final int auto_shadow_inner_offset_y = 0x7f040064;
        public static final int auto_shadow_inner_padding_bottom = 0x7f040065;
        public static final int auto_shadow_inner_padding_left = 0x7f040066;
        public static final int auto_shadow_inner_padding_right = 0x7f040067;
        public static final int auto_shadow_inner_padding_top = 0x7f040068;
        public static final int auto_shadow_inner_width = 0x7f040069;
        public static final int auto_shadow_outside_color = 0x7f04006a;
        public static final int auto_shadow_outside_dx = 0x7f04006b;
        public static final int auto_shadow_outside_dy = 0x7f04006c;
        public static final int auto_shadow_outside_width = 0x7f04006d;
        public static final int auto_shadow_radius = 0x7f04006e;
        public static final int auto_shadow_round = 0x7f04006f;
        public static final int auto_text_size = 0x7f040071;
        public static final int auto_width = 0x7f040072;
        public static final int auto_width_extra = 0x7f040073;
        public static final int auto_width_height_ratio = 0x7f040074;
        public static final int bbui_border_color = 0x7f040080;
        public static final int bbui_border_width = 0x7f040081;
        public static final int bbui_close_type = 0x7f040082;
        public static final int bbui_colose_image_drawable = 0x7f040083;
        public static final int bbui_colose_image_height = 0x7f040084;
        public static final int bbui_colose_image_width = 0x7f040085;
        public static final int bbui_countdown_text_color = 0x7f040086;
        public static final int bbui_countdown_text_size = 0x7f040087;
        public static final int bbui_countdown_time = 0x7f040088;
        public static final int bbui_isCircle = 0x7f040089;
        public static final int bbui_radius = 0x7f04008a;
        public static final int bbui_radius_bottom = 0x7f04008b;
        public static final int bbui_radius_horizontal = 0x7f04008c;
        public static final int bbui_radius_left = 0x7f04008d;
        public static final int bbui_radius_right = 0x7f04008e;
        public static final int bbui_radius_top = 0x7f04008f;
        public static final int bbui_radius_vertical = 0x7f040090;
        public static final int bbui_solid = 0x7f040091;
        public static final int round_all = 0x7f040250;
        public static final int round_all_dimen = 0x7f040251;
        public static final int round_left_bottom = 0x7f040252;
        public static final int round_left_bottom_dimen = 0x7f040253;
        public static final int round_left_top = 0x7f040254;
        public static final int round_left_top_dimen = 0x7f040255;
        public static final int round_right_bottom = 0x7f040256;
        public static final int round_right_bottom_dimen = 0x7f040257;
        public static final int round_right_top = 0x7f040258;
        public static final int round_right_top_dimen = 0x7f040259;
        public static final int strike_through_color = 0x7f040292;
        public static final int strike_through_width = 0x7f040293;
        public static final int stroke_color = 0x7f040296;
        public static final int stroke_width = 0x7f040297;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 0x7f06002a;
        public static final int black0 = 0x7f06002b;
        public static final int black10 = 0x7f06002c;
        public static final int black15 = 0x7f06002d;
        public static final int black20 = 0x7f06002e;
        public static final int black25 = 0x7f06002f;
        public static final int black30 = 0x7f060030;
        public static final int black35 = 0x7f060031;
        public static final int black40 = 0x7f060032;
        public static final int black45 = 0x7f060033;
        public static final int black5 = 0x7f060034;
        public static final int black50 = 0x7f060035;
        public static final int black55 = 0x7f060036;
        public static final int black60 = 0x7f060037;
        public static final int black65 = 0x7f060038;
        public static final int black70 = 0x7f060039;
        public static final int black75 = 0x7f06003a;
        public static final int black80 = 0x7f06003b;
        public static final int black85 = 0x7f06003c;
        public static final int black90 = 0x7f06003d;
        public static final int black95 = 0x7f06003e;
        public static final int transparent = 0x7f06013f;
        public static final int white = 0x7f060145;
        public static final int white0 = 0x7f060146;
        public static final int white10 = 0x7f060147;
        public static final int white15 = 0x7f060148;
        public static final int white20 = 0x7f060149;
        public static final int white25 = 0x7f06014a;
        public static final int white30 = 0x7f06014b;
        public static final int white35 = 0x7f06014c;
        public static final int white40 = 0x7f06014d;
        public static final int white45 = 0x7f06014e;
        public static final int white5 = 0x7f06014f;
        public static final int white50 = 0x7f060150;
        public static final int white55 = 0x7f060151;
        public static final int white60 = 0x7f060152;
        public static final int white65 = 0x7f060153;
        public static final int white70 = 0x7f060154;
        public static final int white75 = 0x7f060155;
        public static final int white80 = 0x7f060156;
        public static final int white85 = 0x7f060157;
        public static final int white90 = 0x7f060158;
        public static final int white95 = 0x7f060159;

        private color() {
        }
    }

    public static final class id {
        public static final int gravity_center = 0x7f0a0137;
        public static final int gravity_default = 0x7f0a0138;
        public static final int iv = 0x7f0a0153;
        public static final int parentFl = 0x7f0a0224;
        public static final int refer_to_height = 0x7f0a023b;
        public static final int refer_to_width = 0x7f0a023c;
        public static final int tv = 0x7f0a02ef;

        private id() {
        }
    }

    public static final class layout {
        public static final int bbui_super_close_view = 0x7f0d0037;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f130039;

        private string() {
        }
    }

    public static final class styleable {
        public static final int AutoEditText_auto_line_spacing_extra = 0x00000000;
        public static final int AutoEditText_auto_max_height = 0x00000001;
        public static final int AutoEditText_auto_max_width = 0x00000002;
        public static final int AutoEditText_auto_min_height = 0x00000003;
        public static final int AutoEditText_auto_min_width = 0x00000004;
        public static final int AutoEditText_auto_padding_bottom = 0x00000005;
        public static final int AutoEditText_auto_padding_bottom_extra = 0x00000006;
        public static final int AutoEditText_auto_padding_left = 0x00000007;
        public static final int AutoEditText_auto_padding_left_extra = 0x00000008;
        public static final int AutoEditText_auto_padding_right = 0x00000009;
        public static final int AutoEditText_auto_padding_right_extra = 0x0000000a;
        public static final int AutoEditText_auto_padding_top = 0x0000000b;
        public static final int AutoEditText_auto_padding_top_extra = 0x0000000c;
        public static final int AutoEditText_auto_scale_all = 0x0000000d;
        public static final int AutoEditText_auto_text_size = 0x0000000e;
        public static final int AutoEditText_strike_through_color = 0x0000000f;
        public static final int AutoEditText_strike_through_width = 0x00000010;
        public static final int AutoFrameLayout_Layout_auto_full_screen = 0x00000000;
        public static final int AutoFrameLayout_Layout_auto_gravity = 0x00000001;
        public static final int AutoFrameLayout_Layout_auto_height = 0x00000002;
        public static final int AutoFrameLayout_Layout_auto_height_extra = 0x00000003;
        public static final int AutoFrameLayout_Layout_auto_margin_bottom = 0x00000004;
        public static final int AutoFrameLayout_Layout_auto_margin_bottom_extra = 0x00000005;
        public static final int AutoFrameLayout_Layout_auto_margin_left = 0x00000006;
        public static final int AutoFrameLayout_Layout_auto_margin_left_extra = 0x00000007;
        public static final int AutoFrameLayout_Layout_auto_margin_right = 0x00000008;
        public static final int AutoFrameLayout_Layout_auto_margin_right_extra = 0x00000009;
        public static final int AutoFrameLayout_Layout_auto_margin_top = 0x0000000a;
        public static final int AutoFrameLayout_Layout_auto_margin_top_extra = 0x0000000b;
        public static final int AutoFrameLayout_Layout_auto_min_height = 0x0000000c;
        public static final int AutoFrameLayout_Layout_auto_min_width = 0x0000000d;
        public static final int AutoFrameLayout_Layout_auto_padding_bottom = 0x0000000e;
        public static final int AutoFrameLayout_Layout_auto_padding_bottom_extra = 0x0000000f;
        public static final int AutoFrameLayout_Layout_auto_padding_left = 0x00000010;
        public static final int AutoFrameLayout_Layout_auto_padding_left_extra = 0x00000011;
        public static final int AutoFrameLayout_Layout_auto_padding_right = 0x00000012;
        public static final int AutoFrameLayout_Layout_auto_padding_right_extra = 0x00000013;
        public static final int AutoFrameLayout_Layout_auto_padding_top = 0x00000014;
        public static final int AutoFrameLayout_Layout_auto_padding_top_extra = 0x00000015;
        public static final int AutoFrameLayout_Layout_auto_ratio_refer_to = 0x00000016;
        public static final int AutoFrameLayout_Layout_auto_scale_all = 0x00000017;
        public static final int AutoFrameLayout_Layout_auto_width = 0x00000018;
        public static final int AutoFrameLayout_Layout_auto_width_extra = 0x00000019;
        public static final int AutoFrameLayout_Layout_auto_width_height_ratio = 0x0000001a;
        public static final int AutoLinearLayout_Layout_auto_full_screen = 0x00000000;
        public static final int AutoLinearLayout_Layout_auto_gravity = 0x00000001;
        public static final int AutoLinearLayout_Layout_auto_height = 0x00000002;
        public static final int AutoLinearLayout_Layout_auto_height_extra = 0x00000003;
        public static final int AutoLinearLayout_Layout_auto_margin_bottom = 0x00000004;
        public static final int AutoLinearLayout_Layout_auto_margin_bottom_extra = 0x00000005;
        public static final int AutoLinearLayout_Layout_auto_margin_left = 0x00000006;
        public static final int AutoLinearLayout_Layout_auto_margin_left_extra = 0x00000007;
        public static final int AutoLinearLayout_Layout_auto_margin_right = 0x00000008;
        public static final int AutoLinearLayout_Layout_auto_margin_right_extra = 0x00000009;
        public static final int AutoLinearLayout_Layout_auto_margin_top = 0x0000000a;
        public static final int AutoLinearLayout_Layout_auto_margin_top_extra = 0x0000000b;
        public static final int AutoLinearLayout_Layout_auto_min_height = 0x0000000c;
        public static final int AutoLinearLayout_Layout_auto_min_width = 0x0000000d;
        public static final int AutoLinearLayout_Layout_auto_padding_bottom = 0x0000000e;
        public static final int AutoLinearLayout_Layout_auto_padding_bottom_extra = 0x0000000f;
        public static final int AutoLinearLayout_Layout_auto_padding_left = 0x00000010;
        public static final int AutoLinearLayout_Layout_auto_padding_left_extra = 0x00000011;
        public static final int AutoLinearLayout_Layout_auto_padding_right = 0x00000012;
        public static final int AutoLinearLayout_Layout_auto_padding_right_extra = 0x00000013;
        public static final int AutoLinearLayout_Layout_auto_padding_top = 0x00000014;
        public static final int AutoLinearLayout_Layout_auto_padding_top_extra = 0x00000015;
        public static final int AutoLinearLayout_Layout_auto_ratio_refer_to = 0x00000016;
        public static final int AutoLinearLayout_Layout_auto_scale_all = 0x00000017;
        public static final int AutoLinearLayout_Layout_auto_width = 0x00000018;
        public static final int AutoLinearLayout_Layout_auto_width_extra = 0x00000019;
        public static final int AutoLinearLayout_Layout_auto_width_height_ratio = 0x0000001a;
        public static final int AutoRelativeLayout_Layout_auto_full_screen = 0x00000000;
        public static final int AutoRelativeLayout_Layout_auto_gravity = 0x00000001;
        public static final int AutoRelativeLayout_Layout_auto_height = 0x00000002;
        public static final int AutoRelativeLayout_Layout_auto_height_extra = 0x00000003;
        public static final int AutoRelativeLayout_Layout_auto_margin_bottom = 0x00000004;
        public static final int AutoRelativeLayout_Layout_auto_margin_bottom_extra = 0x00000005;
        public static final int AutoRelativeLayout_Layout_auto_margin_left = 0x00000006;
        public static final int AutoRelativeLayout_Layout_auto_margin_left_extra = 0x00000007;
        public static final int AutoRelativeLayout_Layout_auto_margin_right = 0x00000008;
        public static final int AutoRelativeLayout_Layout_auto_margin_right_extra = 0x00000009;
        public static final int AutoRelativeLayout_Layout_auto_margin_top = 0x0000000a;
        public static final int AutoRelativeLayout_Layout_auto_margin_top_extra = 0x0000000b;
        public static final int AutoRelativeLayout_Layout_auto_min_height = 0x0000000c;
        public static final int AutoRelativeLayout_Layout_auto_min_width = 0x0000000d;
        public static final int AutoRelativeLayout_Layout_auto_padding_bottom = 0x0000000e;
        public static final int AutoRelativeLayout_Layout_auto_padding_bottom_extra = 0x0000000f;
        public static final int AutoRelativeLayout_Layout_auto_padding_left = 0x00000010;
        public static final int AutoRelativeLayout_Layout_auto_padding_left_extra = 0x00000011;
        public static final int AutoRelativeLayout_Layout_auto_padding_right = 0x00000012;
        public static final int AutoRelativeLayout_Layout_auto_padding_right_extra = 0x00000013;
        public static final int AutoRelativeLayout_Layout_auto_padding_top = 0x00000014;
        public static final int AutoRelativeLayout_Layout_auto_padding_top_extra = 0x00000015;
        public static final int AutoRelativeLayout_Layout_auto_ratio_refer_to = 0x00000016;
        public static final int AutoRelativeLayout_Layout_auto_scale_all = 0x00000017;
        public static final int AutoRelativeLayout_Layout_auto_width = 0x00000018;
        public static final int AutoRelativeLayout_Layout_auto_width_extra = 0x00000019;
        public static final int AutoRelativeLayout_Layout_auto_width_height_ratio = 0x0000001a;
        public static final int AutoRoundImageView_auto_scale_all = 0x00000000;
        public static final int AutoRoundImageView_round_all = 0x00000001;
        public static final int AutoRoundImageView_round_all_dimen = 0x00000002;
        public static final int AutoRoundImageView_round_left_bottom = 0x00000003;
        public static final int AutoRoundImageView_round_left_bottom_dimen = 0x00000004;
        public static final int AutoRoundImageView_round_left_top = 0x00000005;
        public static final int AutoRoundImageView_round_left_top_dimen = 0x00000006;
        public static final int AutoRoundImageView_round_right_bottom = 0x00000007;
        public static final int AutoRoundImageView_round_right_bottom_dimen = 0x00000008;
        public static final int AutoRoundImageView_round_right_top = 0x00000009;
        public static final int AutoRoundImageView_round_right_top_dimen = 0x0000000a;
        public static final int AutoRoundShadowView_auto_shadow_border_color = 0x00000000;
        public static final int AutoRoundShadowView_auto_shadow_border_width = 0x00000001;
        public static final int AutoRoundShadowView_auto_shadow_color = 0x00000002;
        public static final int AutoRoundShadowView_auto_shadow_inner_color = 0x00000003;
        public static final int AutoRoundShadowView_auto_shadow_inner_offset_x = 0x00000004;
        public static final int AutoRoundShadowView_auto_shadow_inner_offset_y = 0x00000005;
        public static final int AutoRoundShadowView_auto_shadow_inner_padding_bottom = 0x00000006;
        public static final int AutoRoundShadowView_auto_shadow_inner_padding_left = 0x00000007;
        public static final int AutoRoundShadowView_auto_shadow_inner_padding_right = 0x00000008;
        public static final int AutoRoundShadowView_auto_shadow_inner_padding_top = 0x00000009;
        public static final int AutoRoundShadowView_auto_shadow_inner_width = 0x0000000a;
        public static final int AutoRoundShadowView_auto_shadow_outside_color = 0x0000000b;
        public static final int AutoRoundShadowView_auto_shadow_outside_dx = 0x0000000c;
        public static final int AutoRoundShadowView_auto_shadow_outside_dy = 0x0000000d;
        public static final int AutoRoundShadowView_auto_shadow_outside_width = 0x0000000e;
        public static final int AutoRoundShadowView_auto_shadow_round = 0x0000000f;
        public static final int AutoShadowView_auto_shadow_color = 0x00000000;
        public static final int AutoShadowView_auto_shadow_inner_color = 0x00000001;
        public static final int AutoShadowView_auto_shadow_inner_width = 0x00000002;
        public static final int AutoShadowView_auto_shadow_outside_color = 0x00000003;
        public static final int AutoShadowView_auto_shadow_outside_dx = 0x00000004;
        public static final int AutoShadowView_auto_shadow_outside_dy = 0x00000005;
        public static final int AutoShadowView_auto_shadow_outside_width = 0x00000006;
        public static final int AutoShadowView_auto_shadow_radius = 0x00000007;
        public static final int AutoStrokeTextView_stroke_color = 0x00000000;
        public static final int AutoStrokeTextView_stroke_width = 0x00000001;
        public static final int AutoTextView_auto_line_spacing_extra = 0x00000000;
        public static final int AutoTextView_auto_max_height = 0x00000001;
        public static final int AutoTextView_auto_max_width = 0x00000002;
        public static final int AutoTextView_auto_min_height = 0x00000003;
        public static final int AutoTextView_auto_min_width = 0x00000004;
        public static final int AutoTextView_auto_padding_bottom = 0x00000005;
        public static final int AutoTextView_auto_padding_bottom_extra = 0x00000006;
        public static final int AutoTextView_auto_padding_left = 0x00000007;
        public static final int AutoTextView_auto_padding_left_extra = 0x00000008;
        public static final int AutoTextView_auto_padding_right = 0x00000009;
        public static final int AutoTextView_auto_padding_right_extra = 0x0000000a;
        public static final int AutoTextView_auto_padding_top = 0x0000000b;
        public static final int AutoTextView_auto_padding_top_extra = 0x0000000c;
        public static final int AutoTextView_auto_scale_all = 0x0000000d;
        public static final int AutoTextView_auto_text_size = 0x0000000e;
        public static final int AutoTextView_strike_through_color = 0x0000000f;
        public static final int AutoTextView_strike_through_width = 0x00000010;
        public static final int AutoView_auto_full_screen = 0x00000000;
        public static final int AutoView_auto_gravity = 0x00000001;
        public static final int AutoView_auto_height = 0x00000002;
        public static final int AutoView_auto_height_extra = 0x00000003;
        public static final int AutoView_auto_margin_bottom = 0x00000004;
        public static final int AutoView_auto_margin_bottom_extra = 0x00000005;
        public static final int AutoView_auto_margin_left = 0x00000006;
        public static final int AutoView_auto_margin_left_extra = 0x00000007;
        public static final int AutoView_auto_margin_right = 0x00000008;
        public static final int AutoView_auto_margin_right_extra = 0x00000009;
        public static final int AutoView_auto_margin_top = 0x0000000a;
        public static final int AutoView_auto_margin_top_extra = 0x0000000b;
        public static final int AutoView_auto_min_height = 0x0000000c;
        public static final int AutoView_auto_min_width = 0x0000000d;
        public static final int AutoView_auto_padding_bottom = 0x0000000e;
        public static final int AutoView_auto_padding_bottom_extra = 0x0000000f;
        public static final int AutoView_auto_padding_left = 0x00000010;
        public static final int AutoView_auto_padding_left_extra = 0x00000011;
        public static final int AutoView_auto_padding_right = 0x00000012;
        public static final int AutoView_auto_padding_right_extra = 0x00000013;
        public static final int AutoView_auto_padding_top = 0x00000014;
        public static final int AutoView_auto_padding_top_extra = 0x00000015;
        public static final int AutoView_auto_ratio_refer_to = 0x00000016;
        public static final int AutoView_auto_scale_all = 0x00000017;
        public static final int AutoView_auto_width = 0x00000018;
        public static final int AutoView_auto_width_extra = 0x00000019;
        public static final int AutoView_auto_width_height_ratio = 0x0000001a;
        public static final int[] BBShadowView = {
            com.ralbetec.jalnoren.R.attr.auto_scale_all,
            com.ralbetec.jalnoren.R.attr.inner_shadow_blur,
            com.ralbetec.jalnoren.R.attr.inner_shadow_color,
            com.ralbetec.jalnoren.R.attr.inner_shadow_expand,
            com.ralbetec.jalnoren.R.attr.inner_shadow_x,
            com.ralbetec.jalnoren.R.attr.inner_shadow_y,
            com.ralbetec.jalnoren.R.attr.outer_shadow_blur,
            com.ralbetec.jalnoren.R.attr.outer_shadow_color,
            com.ralbetec.jalnoren.R.attr.outer_shadow_expand,
            com.ralbetec.jalnoren.R.attr.outer_shadow_x,
            com.ralbetec.jalnoren.R.attr.outer_shadow_y,
            com.ralbetec.jalnoren.R.attr.round_shadow_all,
            com.ralbetec.jalnoren.R.attr.round_shadow_left_bottom,
            com.ralbetec.jalnoren.R.attr.round_shadow_left_top,
            com.ralbetec.jalnoren.R.attr.round_shadow_right_bottom,
            com.ralbetec.jalnoren.R.attr.round_shadow_right_top,
            com.ralbetec.jalnoren.R.attr.show_grid,
            com.ralbetec.jalnoren.R.attr.view_color,
            com.ralbetec.jalnoren.R.attr.view_height,
            com.ralbetec.jalnoren.R.attr.view_width
        };
        public static final int BBShadowView_auto_scale_all = 0;
        public static final int BBShadowView_inner_shadow_blur = 1;
        public static final int BBShadowView_inner_shadow_color = 2;
        public static final int BBShadowView_inner_shadow_expand = 3;
        public static final int BBShadowView_inner_shadow_x = 4;
        public static final int BBShadowView_inner_shadow_y = 5;
        public static final int BBShadowView_outer_shadow_blur = 6;
        public static final int BBShadowView_outer_shadow_color = 7;
        public static final int BBShadowView_outer_shadow_expand = 8;
        public static final int BBShadowView_outer_shadow_x = 9;
        public static final int BBShadowView_outer_shadow_y = 10;
        public static final int BBShadowView_round_shadow_all = 11;
        public static final int BBShadowView_round_shadow_left_bottom = 12;
        public static final int BBShadowView_round_shadow_left_top = 13;
        public static final int BBShadowView_round_shadow_right_bottom = 14;
        public static final int BBShadowView_round_shadow_right_top = 15;
        public static final int BBShadowView_show_grid = 16;
        public static final int BBShadowView_view_color = 17;
        public static final int BBShadowView_view_height = 18;
        public static final int BBShadowView_view_width = 19;
        public static final int BBUISuperCloseView_bbui_close_type = 0x00000000;
        public static final int BBUISuperCloseView_bbui_colose_image_drawable = 0x00000001;
        public static final int BBUISuperCloseView_bbui_colose_image_height = 0x00000002;
        public static final int BBUISuperCloseView_bbui_colose_image_width = 0x00000003;
        public static final int BBUISuperCloseView_bbui_countdown_text_color = 0x00000004;
        public static final int BBUISuperCloseView_bbui_countdown_text_size = 0x00000005;
        public static final int BBUISuperCloseView_bbui_countdown_time = 0x00000006;
        public static final int BBUISuperCloseView_bbui_radius = 0x00000007;
        public static final int BBUISuperCloseView_bbui_radius_bottom = 0x00000008;
        public static final int BBUISuperCloseView_bbui_radius_horizontal = 0x00000009;
        public static final int BBUISuperCloseView_bbui_radius_left = 0x0000000a;
        public static final int BBUISuperCloseView_bbui_radius_right = 0x0000000b;
        public static final int BBUISuperCloseView_bbui_radius_top = 0x0000000c;
        public static final int BBUISuperCloseView_bbui_radius_vertical = 0x0000000d;
        public static final int BBUISuperCloseView_bbui_solid = 0x0000000e;
        public static final int BBUISuperImageView_bbui_border_color = 0x00000000;
        public static final int BBUISuperImageView_bbui_border_width = 0x00000001;
        public static final int BBUISuperImageView_bbui_isCircle = 0x00000002;
        public static final int BBUISuperImageView_bbui_radius = 0x00000003;
        public static final int BBUI_bbui_radius = 0x00000000;
        public static final int BBUI_bbui_radius_bottom = 0x00000001;
        public static final int BBUI_bbui_radius_horizontal = 0x00000002;
        public static final int BBUI_bbui_radius_left = 0x00000003;
        public static final int BBUI_bbui_radius_right = 0x00000004;
        public static final int BBUI_bbui_radius_top = 0x00000005;
        public static final int BBUI_bbui_radius_vertical = 0x00000006;
        public static final int[] AutoEditText = { 0x7f040048, 0x7f040051, 0x7f040052, 0x7f040053, 0x7f040054, 0x7f040055, 0x7f040056, 0x7f040057, 0x7f040058, 0x7f040059, 0x7f04005a, 0x7f04005b, 0x7f04005c, 0x7f04005e, 0x7f040071, 0x7f040292, 0x7f040293 };
        public static final int[] AutoFrameLayout_Layout = { 0x7f040044, 0x7f040045, 0x7f040046, 0x7f040047, 0x7f040049, 0x7f04004a, 0x7f04004b, 0x7f04004c, 0x7f04004d, 0x7f04004e, 0x7f04004f, 0x7f040050, 0x7f040053, 0x7f040054, 0x7f040055, 0x7f040056, 0x7f040057, 0x7f040058, 0x7f040059, 0x7f04005a, 0x7f04005b, 0x7f04005c, 0x7f04005d, 0x7f04005e, 0x7f040072, 0x7f040073, 0x7f040074 };
        public static final int[] AutoLinearLayout_Layout = { 0x7f040044, 0x7f040045, 0x7f040046, 0x7f040047, 0x7f040049, 0x7f04004a, 0x7f04004b, 0x7f04004c, 0x7f04004d, 0x7f04004e, 0x7f04004f, 0x7f040050, 0x7f040053, 0x7f040054, 0x7f040055, 0x7f040056, 0x7f040057, 0x7f040058, 0x7f040059, 0x7f04005a, 0x7f04005b, 0x7f04005c, 0x7f04005d, 0x7f04005e, 0x7f040072, 0x7f040073, 0x7f040074 };
        public static final int[] AutoRelativeLayout_Layout = { 0x7f040044, 0x7f040045, 0x7f040046, 0x7f040047, 0x7f040049, 0x7f04004a, 0x7f04004b, 0x7f04004c, 0x7f04004d, 0x7f04004e, 0x7f04004f, 0x7f040050, 0x7f040053, 0x7f040054, 0x7f040055, 0x7f040056, 0x7f040057, 0x7f040058, 0x7f040059, 0x7f04005a, 0x7f04005b, 0x7f04005c, 0x7f04005d, 0x7f04005e, 0x7f040072, 0x7f040073, 0x7f040074 };
        public static final int[] AutoRoundImageView = { 0x7f04005e, 0x7f040250, 0x7f040251, 0x7f040252, 0x7f040253, 0x7f040254, 0x7f040255, 0x7f040256, 0x7f040257, 0x7f040258, 0x7f040259 };
        public static final int[] AutoRoundShadowView = { 0x7f04005f, 0x7f040060, 0x7f040061, 0x7f040062, 0x7f040063, 0x7f040064, 0x7f040065, 0x7f040066, 0x7f040067, 0x7f040068, 0x7f040069, 0x7f04006a, 0x7f04006b, 0x7f04006c, 0x7f04006d, 0x7f04006f };
        public static final int[] AutoShadowView = { 0x7f040061, 0x7f040062, 0x7f040069, 0x7f04006a, 0x7f04006b, 0x7f04006c, 0x7f04006d, 0x7f04006e };
        public static final int[] AutoStrokeTextView = { 0x7f040296, 0x7f040297 };
        public static final int[] AutoTextView = { 0x7f040048, 0x7f040051, 0x7f040052, 0x7f040053, 0x7f040054, 0x7f040055, 0x7f040056, 0x7f040057, 0x7f040058, 0x7f040059, 0x7f04005a, 0x7f04005b, 0x7f04005c, 0x7f04005e, 0x7f040071, 0x7f040292, 0x7f040293 };
        public static final int[] AutoView = { 0x7f040044, 0x7f040045, 0x7f040046, 0x7f040047, 0x7f040049, 0x7f04004a, 0x7f04004b, 0x7f04004c, 0x7f04004d, 0x7f04004e, 0x7f04004f, 0x7f040050, 0x7f040053, 0x7f040054, 0x7f040055, 0x7f040056, 0x7f040057, 0x7f040058, 0x7f040059, 0x7f04005a, 0x7f04005b, 0x7f04005c, 0x7f04005d, 0x7f04005e, 0x7f040072, 0x7f040073, 0x7f040074 };
        public static final int[] BBUI = { 0x7f04008a, 0x7f04008b, 0x7f04008c, 0x7f04008d, 0x7f04008e, 0x7f04008f, 0x7f040090 };
        public static final int[] BBUISuperCloseView = { 0x7f040082, 0x7f040083, 0x7f040084, 0x7f040085, 0x7f040086, 0x7f040087, 0x7f040088, 0x7f04008a, 0x7f04008b, 0x7f04008c, 0x7f04008d, 0x7f04008e, 0x7f04008f, 0x7f040090, 0x7f040091 };
        public static final int[] BBUISuperImageView = { 0x7f040080, 0x7f040081, 0x7f040089, 0x7f04008a };

        private styleable() {
        }
    }
}
