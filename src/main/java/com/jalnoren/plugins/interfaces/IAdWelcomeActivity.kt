package com.jalnoren.plugins.interfaces

/**
 * The welcome-screen ad as AdManager holds it (its placement is AdController.welcomeActivity).
 */
interface IAdWelcomeActivity {
    object DEFAULT : IAdWelcomeActivity
}
