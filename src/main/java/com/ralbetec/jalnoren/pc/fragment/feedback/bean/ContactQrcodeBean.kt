package com.ralbetec.jalnoren.pc.fragment.feedback.bean

/**
 * A contact card of the help page (config matrix_PC_QRCode): type is one of
 * ContactQrcodeManager.ContactQrcodeType; the local defaults come from the app.
 */
class ContactQrcodeBean {
    var type: String? = null
    var qrCode: String? = null
    var desc: String? = null
    var link: String? = null
    var localDefaultLink: String? = null
    var localDefaultQrCodeId: Int? = null
}
