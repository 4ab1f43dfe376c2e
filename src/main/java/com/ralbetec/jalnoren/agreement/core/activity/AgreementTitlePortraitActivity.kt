/*
 * Portrait-registered subclass of AgreementTitleActivity with no added behaviour.
 */
package com.ralbetec.jalnoren.agreement.core.activity

class AgreementTitlePortraitActivity : AgreementTitleActivity()
