package com.quaronix.listsformagazine.interactor

/**
 * Short messages to the user about Drive sync and the network (ToastMessenger shows them as
 * toasts). The same type is also named UiMessenger and Notificator.
 */
interface SettingsInteractor {

    fun showCommonError()

    fun showEmptyModel()

    fun showEmptyDrive()

    fun showDataSynced()

    fun showDataDownloaded()

    fun showFeedbackInternetError()

    /** There is no network; the same message as for feedback without internet. */
    fun showNoConnectionMessage() = showFeedbackInternetError()
}

/** Implemented by ToastMessenger. */
interface UiMessenger : SettingsInteractor

/** The name AccountPresenter uses. */
typealias Notificator = SettingsInteractor
