package com.ralbetec.jalnoren.base.sp;

/**
 * The base services' shared preference file, readable from every process.
 */
public final class CommonSpUtil extends BaseSpUtil {
    private static final CommonSpUtil INSTANCE = new CommonSpUtil();

    private CommonSpUtil() {
    }

    public static CommonSpUtil get() {
        return INSTANCE;
    }

    @Override
    protected String getSpName() {
        return "bb_common_sp";
    }

    @Override
    protected boolean supportIPC() {
        return true;
    }
}
