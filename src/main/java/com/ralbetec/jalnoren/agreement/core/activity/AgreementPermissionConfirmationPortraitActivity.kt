/*
 * Portrait-registered subclass that reuses the confirmation screen's behaviour unchanged.
 */
package com.ralbetec.jalnoren.agreement.core.activity

class AgreementPermissionConfirmationPortraitActivity : AgreementPermissionConfirmationActivity()
