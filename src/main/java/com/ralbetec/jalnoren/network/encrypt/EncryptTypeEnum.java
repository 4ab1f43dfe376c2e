package com.ralbetec.jalnoren.network.encrypt;

/**
 * How request and response bodies and the header string are encrypted; type() is the value sent
 * in the EncryptType parameter.
 */
public enum EncryptTypeEnum {
    NONE(0), XXTEA(1), AES(2);

    private final int type;

    EncryptTypeEnum(int type) {
        this.type = type;
    }

    public int type() {
        return type;
    }
}
