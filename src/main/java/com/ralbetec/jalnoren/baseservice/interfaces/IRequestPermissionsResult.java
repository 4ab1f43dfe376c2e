package com.ralbetec.jalnoren.baseservice.interfaces;

/**
 * Listener of permission results relayed by the permission-request managers.
 */
public interface IRequestPermissionsResult {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
