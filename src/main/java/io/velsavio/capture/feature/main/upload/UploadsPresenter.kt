/*
 * Drives the user uploads screen. On start while logged in, it subscribes to the repository's
 * stream of upload items and shows each emission as either an empty state or a sorted list, then
 * requests a fresh fetch. Actions on one item open the gallery, options or share sheet, or toggle
 * the item's feed visibility through the repository. Repository work runs only while the session
 * is logged in, every subscription goes into the base presenter's rxDisposables, and errors go to
 * its handler.
 */
package io.velsavio.capture.feature.main.upload

import io.reactivex.rxkotlin.subscribeBy
import io.velsavio.capture.events.ActionEvent
import io.velsavio.capture.events.Analytics
import io.velsavio.capture.mapping.MediaMapper
import io.velsavio.capture.model.ImageMediaItem
import io.velsavio.capture.model.MediaItem
import io.velsavio.capture.model.UserUploadItem
import io.velsavio.capture.model.VideoMediaItem
import io.velsavio.capture.feature.base.FeatureBasePresenter
import io.velsavio.capture.framework.logging.Logger
import io.velsavio.capture.framework.rx.addToPrimary
import io.velsavio.capture.framework.rx.addToSecondary
import io.velsavio.capture.framework.rx.applySchedulers
import io.velsavio.capture.framework.util.StringUtils
import io.velsavio.capture.repository.session.UserSession
import io.velsavio.capture.repository.user.UserRepository

class UploadsPresenter(view: UserUploadView,
                       private val userRepository: UserRepository,
                       private val userSession: UserSession,
                       private val mediaItemMapper: MediaMapper)
  : FeatureBasePresenter<UserUploadView>(view),
    UserUploadPresenter {

  /**
   * The stream subscription is set up before the fetch is requested.
   */
  override fun onStart() {
    super.onStart()

    if (!userSession.isLoggedIn()) {
      Logger.warn { "user was not authenticated when attempting to observe user upload items" }
    }
    else {
      Logger.info { "Observing user upload items" }

      val uploadItemsDisposable = userRepository.getUploadItems()
        .applySchedulers()
        .subscribeBy(onError = createErrorHandler(), onNext = { handleItems(this, it) })

      uploadItemsDisposable.addToSecondary(rxDisposables)
    }

    // Calling onRefresh here starts the first refresh. It returns at once when logged out.
    onRefresh()
  }

  override fun onShareClicked(item: UserUploadItem) {
    Analytics.track(ActionEvent("UPLOADS_LIST_CONTENT_VIEW"))

    val mediaItem = when(item.mediaType) {
      "video" -> {
        // A video without a stream URL streams its preview URL instead.
        val stream = if (item.streamUrl.isEmpty()) item.previewUrl else item.streamUrl
        VideoMediaItem(item.thumbnailUrl, item.previewUrl, stream)
      }
      "photo" -> ImageMediaItem(item.thumbnailUrl, item.previewUrl)
      else -> throw IllegalStateException("Invalid Media Type")
    }

    view.showGallery(mediaItem)
  }

  override fun onToggleFeedVisibility(item: UserUploadItem) {
    Analytics.track(ActionEvent("FEED_TOGGLE_DISPLAY"))
    view.showOptions(item)
  }

  override fun onOptionsClicked(item: UserUploadItem) {
    // The event comes from the state before toggling: an item that is visible now logs the hide
    // event.
    if (item.visibleInFeed) Analytics.track(ActionEvent("UPLOADS_LIST_CONTENT_HIDE_FROM_FEED"))
    else Analytics.track(ActionEvent("UPLOADS_LIST_CONTENT_SHOW_ON_FEED"))

    val disposable = userRepository.toggleUploadItemFeedVisibility(item)
      .applySchedulers()
      .subscribeBy(onError = createErrorHandler(), onComplete = { logVisibilityUpdated() })

    disposable.addToPrimary(rxDisposables)
  }

  override fun onRefresh() {
    // Returns while logged out, so hideRefreshing is not called on this path.
    if (!userSession.isLoggedIn()) return

    Logger.info { "Refreshing user upload items" }

    val uploadItemsDisposable = userRepository.fetchUploadItems()
      .applySchedulers()
      .doFinally { view.hideRefreshing() }
      .doOnError { view.hideRefreshing() }
      .subscribeBy(onError = createErrorHandler(), onSuccess = { logItemsRefreshed() })

    uploadItemsDisposable.addToPrimary(rxDisposables)
  }

  override fun onFeedInfoClicked(item: UserUploadItem) {
    Analytics.track(ActionEvent("UPLOADS_LIST_CONTENT_SHARE"))
    view.showShareSheet(item)
  }

  /**
   * A null or empty list never reaches showItems. Other lists are shown in UserUploadItem's natural
   * order.
   */
  private fun handleItems(presenter: UploadsPresenter, list: List<UserUploadItem>) {
    when {
      StringUtils.isNullOrEmpty(list) -> {
        presenter.view.showEmptyState()
      }
      else-> presenter.view.showItems(list.sorted())
    }
  }

  /**
   * Static loggers used as the success callbacks of the toggle and refresh calls.
   */
  companion object {
    @JvmStatic
    fun logVisibilityUpdated() {
      Logger.info { "User upload item items visibility updated successfully" }
    }

    @JvmStatic
    fun logItemsRefreshed() {
      Logger.info { "User upload items refreshed successfully" }
    }
  }
}
