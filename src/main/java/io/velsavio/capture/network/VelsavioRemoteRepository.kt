/*
 * Implements VelsavioService mostly by passing each call straight to VelsavioApi, sometimes
 * wrapping the arguments in request bodies or mapping the response. The account id is read again
 * from a new ResourceAppConfig on every access, so calls scoped to it use whatever that config
 * returns at call time. The two raw storage calls build OkHttp requests themselves and run them
 * synchronously through execute inside fromAction or fromCallable, so they block whichever thread
 * subscribes. A resume starts with getUpload, whose LongPair of stored bytes and total size can be
 * passed to uploadFile to send the rest; uploadAvatarImage chains the upload-URL request,
 * uploadFile and the confirmation.
 */
package io.velsavio.capture.network

import android.content.Context
import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.velsavio.capture.datastore.model.RegistrationRemote
import io.velsavio.capture.model.LongPair
import io.velsavio.capture.network.body.ProgressListener
import io.velsavio.capture.network.body.StreamRequestBody
import io.velsavio.capture.network.exception.HttpErrorException
import io.velsavio.capture.network.exception.NetworkErrorException
import io.velsavio.capture.network.model.AccountProjectRemote
import io.velsavio.capture.network.model.AddUserProjectBody
import io.velsavio.capture.network.model.DeviceRemote
import io.velsavio.capture.network.model.FeedContainerRemote
import io.velsavio.capture.network.model.FeedItemRemote
import io.velsavio.capture.network.model.FeedItemReportBody
import io.velsavio.capture.network.model.FeedItemStarredBody
import io.velsavio.capture.network.model.LoginWithEmailBody
import io.velsavio.capture.network.model.LoginWithTwoStepsBody
import io.velsavio.capture.network.model.MessageContainerRemote
import io.velsavio.capture.network.model.MessageReadContainerBody
import io.velsavio.capture.network.model.MessageReadStatusBody
import io.velsavio.capture.network.model.MessageRemote
import io.velsavio.capture.network.model.ProjectRemote
import io.velsavio.capture.network.model.RequestPasswordCodeBody
import io.velsavio.capture.network.model.RequestTwoStepsCodeBody
import io.velsavio.capture.network.model.RequestTwoStepsCodeBodyKt
import io.velsavio.capture.network.model.ResetPasswordBody
import io.velsavio.capture.network.model.SourceRemote
import io.velsavio.capture.network.model.TrackingEventContainerRemote
import io.velsavio.capture.network.model.TrackingEventRemote
import io.velsavio.capture.network.model.UploadMetadataRemote
import io.velsavio.capture.network.model.UserRemote
import io.velsavio.capture.network.model.UserUploadContainerRemote
import io.velsavio.capture.network.model.UserUploadItemRemote
import io.velsavio.capture.network.model.UserUploadItemVisibilityBody
import io.velsavio.capture.network.model.payload.ConfirmAvatarUploadBody
import io.velsavio.capture.network.model.payload.RegistrationBody
import io.velsavio.capture.repository.config.ResourceAppConfig
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import retrofit2.adapter.rxjava2.Result
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * VelsavioService on top of the Retrofit VelsavioApi. Calls to the file storage (upload URLs
 * handed out by the API) go through the plain OkHttp client, since they live outside the API's
 * base URL. Uploads follow the resumable protocol: a PUT with "Content-Range: bytes * /size"
 * asks how much arrived (308 with a Range header, or 200/201 once complete), and each data PUT
 * carries the range it sends.
 */
class VelsavioRemoteRepository(
        private val context: Context,
        private val client: OkHttpClient,
        private val api: VelsavioApi
) : VelsavioService {

    /** The account (organization) every call of this app is scoped to. */
    private val accountId: String
        get() = ResourceAppConfig(context).accountName

    /**
     * pair.first is the byte offset to start at and pair.second is the total size; the header's
     * end is inclusive, so pair (42, 100) sends bytes 42-99/100.
     */
    override fun uploadFile(mimeType: String, uploadUrl: String, inputStream: InputStream, pair: LongPair,
                            progressListener: ProgressListener?): Completable = Completable.fromAction {
        // When the offset equals the size, as getUpload reports for a finished upload, the request
        // is skipped entirely.
        if (pair.first < pair.second) {
            val request = Request.Builder()
                    .url(uploadUrl)
                    .header("Content-Range", "bytes ${pair.first}-${pair.second - 1}/${pair.second}")
                    .put(StreamRequestBody(mimeType, inputStream, pair, progressListener))
                    .build()
            // use closes the response; OkHttp counts only 2xx replies as successful, so a 308 from
            // the store also fails here, with an HttpErrorException carrying the code.
            execute(request).use { response ->
                if (!response.isSuccessful) throw HttpErrorException(response.code(), null)
            }
        } else {
            // With no request, nothing reads the stream, so it is closed here rather than left
            // open for the caller.
            inputStream.close()
        }
    }

    /**
     * Runs on subscription and blocks the subscribing thread; a Content-Range with * asks the
     * store how much it already holds without sending any data.
     */
    override fun getUpload(uploadId: String, timeStamp: Long): Single<LongPair> = Single.fromCallable {
        // uploadId is the upload URL, timeStamp the total file size.
        val request = Request.Builder()
                .url(uploadId)
                .header("Content-Range", "bytes */$timeStamp")
                .put(RequestBody.create(null, ByteArray(0)))
                .build()
        execute(request).use { response ->
            when {
                // A 2xx reply means the file is complete, so both halves are the size and
                // uploadFile then sends nothing.
                response.isSuccessful -> LongPair(timeStamp, timeStamp)
                response.code() == 308 -> {
                    // "bytes=0-41" means 42 bytes are stored; no Range header means none are.
                    val range = response.header("Range")
                    // For the range "bytes=0-41", substringAfterLast gives "41" and plus(1) gives
                    // 42; a header whose last part is not a number throws NumberFormatException.
                    val received = range?.substringAfterLast('-')?.toLong()?.plus(1) ?: 0L
                    LongPair(received, timeStamp)
                }
                else -> throw HttpErrorException(response.code(), null)
            }
        }
    }

    /**
     * uploadLocation throws inside map, so HTTP and network failures arrive as errors of the
     * Single.
     */
    override fun getUploadUrl(fileKey: String): Single<String> =
            api.getShotUploadUrl(fileKey).map { result -> uploadLocation(result) }

    override fun updateFeedItem(userId: String, projectId: String, itemId: String, isStarred: Boolean): Completable =
            api.starFeedItem(projectId, itemId, FeedItemStarredBody(isStarred, userId))

    override fun reportFeedItem(userId: String, projectId: String, itemId: String): Completable =
            api.reportFeedItem(projectId, itemId, FeedItemReportBody(true, userId))

    /**
     * The boolean is sent as the word "show" or "hide", not as true or false.
     */
    override fun setUserUploadFeedVisibility(userId: String, uploadId: String, isVisible: Boolean): Completable =
            api.setUserUploadFeedVisibility(userId, uploadId, UserUploadItemVisibilityBody(if (isVisible) "show" else "hide"))

    /**
     * The single project is wrapped in a one-element list.
     */
    override fun addUserProject(userId: String, projectId: String): Completable =
            api.addUserProject(userId, AddUserProjectBody(listOf(projectId)))

    override fun sendTrackingEvents(trackingEventRemoteContainer: List<TrackingEventRemote>): Completable =
            api.sendTrackingEvents(TrackingEventContainerRemote(trackingEventRemoteContainer))

    /**
     * A registration without email or token: the server creates an anonymous user and its session.
     */
    override fun loginAnonymous(): Single<UserRemote> =
            api.registerUser(RegistrationBody(context.packageName, SourceRemote()))

    /**
     * toBody turns each empty string of the registration into null before sending.
     */
    override fun registerUser(registrationRemote: RegistrationRemote): Single<UserRemote> =
            api.registerUser(registrationRemote.toBody())

    /**
     * Two-step sign-up: the server mails a code for this registration; the account is made when
     * the code is used (loginWithTwoStepsCode).
     */
    override fun register(registration: RegistrationRemote): Completable =
            api.sendTwoStepsAuthCode(RequestTwoStepsCodeBody(registration.email, accountId, RequestTwoStepsCodeBodyKt.ACTION_REGISTER, registration))

    override fun createShotUpload(uploadMetadataRemote: UploadMetadataRemote): Single<UserUploadItemRemote> =
            api.confirmShotUploadSuccess(uploadMetadataRemote)

    override fun getUser(sessionToken: String): Single<UserRemote> = api.getUser(sessionToken)

    override fun sendMessage(userId: String, message: MessageRemote): Single<MessageContainerRemote> =
            api.sendMessage(userId, message)

    override fun updateUser(userId: String, userRemote: UserRemote): Single<UserRemote> =
            api.updateUser(userId, userRemote)

    /**
     * Sends a UserRemote holding only the id and one device with the token; every other field
     * keeps UserRemote's default.
     */
    override fun updatePushToken(userId: String, pushToken: String): Single<UserRemote> =
            api.updateUser(userId, UserRemote(id = userId, devices = listOf(DeviceRemote(pushToken))))

    override fun getMessages(userId: String, account: String, timeStamp: Long): Single<MessageContainerRemote> =
            api.getMessages(userId, account, timeStamp)

    override fun getFeedItem(projectId: String, itemId: String, userId: String): Single<FeedItemRemote> =
            api.getFeedItem(projectId, itemId, userId)

    /**
     * The API takes the token first and the user id second, the reverse of this method's order.
     */
    override fun logout(userId: String, token: String): Completable = api.logout(token, userId)

    override fun getUserUploads(currentUserId: String): Single<UserUploadContainerRemote> =
            api.getUserUploads(currentUserId)

    /**
     * Each id becomes a status marked read; an empty list still sends a request, with an empty
     * container.
     */
    override fun markMessagesRead(userId: String, messageIds: List<String>): Completable =
            api.updateMessageReadStatus(userId, MessageReadContainerBody(messageIds.map { MessageReadStatusBody(it, true) }))

    /**
     * The order of the returned list follows the metadata map's iteration order.
     */
    override fun getAccountProjects(accountId: String): Single<List<AccountProjectRemote>> =
            api.getAccountProjects(accountId).map { response ->
                // The project id is the key of each entry, not a field of its value.
                response.metadata.map { (projectId, project) -> project.copy(projectId = projectId) }
            }

    override fun loginWithEmail(email: String, password: String): Single<UserRemote> =
            api.loginWithEmailAndPassword(LoginWithEmailBody(email, password, null))

    /**
     * Asks for an upload URL in the avatar bucket, stores the picture there and sets the stored
     * file's address as the user's profile photo.
     */
    override fun uploadAvatarImage(userId: String, uri: String): Single<UserRemote> {
        // A plain path (no scheme) names a local file.
        val fileUri = Uri.parse(uri).let { if (it.scheme == null) Uri.fromFile(File(uri)) else it }
        // The file name requested is the Uri's last path segment, so "photo.jpg" for a file Uri
        // ending in /photo.jpg.
        return api.getAvatarUploadUrl(fileUri.lastPathSegment)
                .map { result -> uploadLocation(result) }
                .flatMap { uploadUrl ->
                    val bytes = context.contentResolver.openInputStream(fileUri).use { it!!.readBytes() }
                    // When the content resolver knows no type for the Uri, the picture is sent as
                    // image/jpeg.
                    val mimeType = context.contentResolver.getType(fileUri) ?: "image/jpeg"
                    // The whole picture is held in memory, so it goes up in one PUT from offset 0
                    // with no progress listener. Only after that PUT completes is the confirmation
                    // sent, with the URL cut at the first '?' so that its query part is dropped.
                    uploadFile(mimeType, uploadUrl, bytes.inputStream(), LongPair(0, bytes.size.toLong()), null)
                            .andThen(api.confirmAvatarUploadSuccess(userId, ConfirmAvatarUploadBody(uploadUrl.substringBefore('?'))))
                }
    }

    override fun requestPasswordReset(email: String): Completable =
            api.requestPasswordResetCode(RequestPasswordCodeBody(email))

    /**
     * Uses the same endpoint as register, but with the login action and no registration attached.
     */
    override fun sendTwoStepsAuthCode(email: String): Completable =
            api.sendTwoStepsAuthCode(RequestTwoStepsCodeBody(email, accountId, RequestTwoStepsCodeBodyKt.ACTION_LOGIN, null))

    override fun loginWithTwoStepsCode(email: String, code: String): Single<UserRemote> =
            api.loginWithTwoStepsCode(LoginWithTwoStepsBody(email, accountId, code))

    /**
     * The project is looked up within this app's account.
     */
    override fun getProject(projectId: String): Single<ProjectRemote> = api.getProject(projectId, accountId)

    override fun getFeedItems(projectId: String, userId: String): Single<FeedContainerRemote> =
            api.getFeedItems(projectId, userId)

    /**
     * The code travels as its own argument, outside the body that holds the email and the new
     * password.
     */
    override fun resetPassword(email: String, code: String, password: String): Single<UserRemote> =
            api.resetPassword(code, ResetPasswordBody(email, password))

    /**
     * Each emitted counter container is reduced to its count.
     */
    override fun getUnreadConversationsCounter(userId: String): Observable<Int> =
            api.getUnreadConversationsCounter(userId).map { it.count }

    /** The app fills the slots a sign-up path does not use with "", which the API reads as absent. */
    private fun RegistrationRemote.toBody() = RegistrationBody(context.packageName, SourceRemote(),
            email = email.takeIf { it.isNotEmpty() }, password = password.takeIf { it.isNotEmpty() }, name = name.takeIf { it.isNotEmpty() },
            facebookToken = facebookToken.takeIf { it.isNotEmpty() }, adalToken = adalToken.takeIf { it.isNotEmpty() },
            adalRefreshToken = adalRefreshToken.takeIf { it.isNotEmpty() })

    /** The upload-request calls answer with the storage URL in the Location header. */
    private fun uploadLocation(result: Result<Void>): String {
        // Retrofit's Result holds either a transport error or a response; a transport error is
        // rethrown unchanged.
        result.error()?.let { throw it }
        // When there is no error, Result carries a response, so the !! holds.
        val response = result.response()!!
        if (!response.isSuccessful) throw HttpErrorException(response.code(), null)
        // A reply without a Location header also fails, carrying its success code.
        return response.headers().get("Location") ?: throw HttpErrorException(response.code(), null)
    }

    /**
     * A synchronous call; an IOException such as a timeout or a lost connection becomes
     * NetworkErrorException, while HTTP status codes are left for the callers to check.
     */
    private fun execute(request: Request): Response = try {
        client.newCall(request).execute()
    } catch (exception: IOException) {
        throw NetworkErrorException(exception)
    }
}
