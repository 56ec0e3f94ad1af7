package io.velsavio.capture.view.navigation

/**
 * A place NavigationHelper can go to.
 */
sealed class NavigationDestination

/**
 * A web page, opened by the browser.
 */
class WebPage(val url: String) : NavigationDestination()

/**
 * The forgot-password steps, shown over the login screen.
 */
class DialogDestination : NavigationDestination()

/**
 * Where a link into the app leads: the intro of the project with this id, or the app's start when
 * the link carries none.
 */
class DeepLinkDestination(val projectId: String?) : NavigationDestination()
