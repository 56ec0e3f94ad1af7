package io.velsavio.capture.view.navigation

/**
 * Navigation for a screen that has no view of its own and only hands the user on.
 */
interface NavigationPresenter : NavigationHost
