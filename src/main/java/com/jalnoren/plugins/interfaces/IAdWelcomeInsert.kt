package com.jalnoren.plugins.interfaces

/**
 * The welcome insert ad as AdManager holds it (its placement is AdController.welcomeInsert).
 */
interface IAdWelcomeInsert {
    object DEFAULT : IAdWelcomeInsert
}
