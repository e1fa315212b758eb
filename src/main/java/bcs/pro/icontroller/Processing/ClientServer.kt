/*
 * Sends requests to the app's REST API and hands each reply to an RxJava PublishSubject instead of
 * returning it. The public wrappers build a path and a JSON body, then call HTTPRequest, which
 * picks the Fuel verb, adds a bearer header from the shared token and passes the reply to
 * HTTPResult, which logs it and emits a ResponseObject. Photo uploads take a separate OkHttp
 * multipart path, and two more helpers send multipart uploads through Fuel. The tokens,
 * updateMeterDataBulkTaskId and uploadPhotoPath are shared globals read or written at send time. A
 * subject only reaches observers that subscribed before the reply arrives, so subscribers must be
 * attached before the request is made.
 */
package bcs.pro.icontroller.Processing

import android.content.Context
import android.graphics.Bitmap
import android.util.Log

import bcs.pro.icontroller.Model.TAG
import bcs.pro.icontroller.Model.accessToken
import bcs.pro.icontroller.Model.secureToken
import bcs.pro.icontroller.Model.token
import bcs.pro.icontroller.Model.updateMeterDataBulkTaskId
import bcs.pro.icontroller.Model.uploadPhotoPath

import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.FileDataPart
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.extensions.authentication
import com.github.kittinunf.fuel.core.isSuccessful
import com.github.kittinunf.result.Result

import io.reactivex.subjects.PublishSubject

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

import org.json.JSONObject

/**
 * Every api path below is appended to this base. Paths ending in "/" expect an id appended
 * directly after the slash. The system property icontroller.server, read on each request, points
 * it at another server (the stand-in server on this machine).
 */
val server: String
    get() = System.getProperty("icontroller.server", "https://api.example")
/**
 * GetToken and RefreshToken post login JSON to /api/Token. The other wrappers append these paths
 * bare, with a query string, or with an id after the trailing slash.
 */
val apiGetToken = "/api/Token"
val apiGetUserRoles = "/api/Dictionaries/GetUserRoles"
val apiGetSlInspByCodeRes = "/api/Dictionaries/GetSlInspByCodeRes"
val apiGetSlRes = "/api/Dictionaries/GetSlRes"
val apiGetTaskStatuses = "/api/Dictionaries/GetTaskStatuses"
val apiGetTasksByUserId = "/api/Task/GetByUser/"
val apiGetAllDataById = "/api/Task/GetAllDataById/"
val apiUpdateMeterDataBulk = "/api/TaskItem/UpdateMeterDataBulk"
val apiSetTaskDone = "/api/Task/SetTaskDone/"
val apiSetTaskDeletedAuth = "/api/Task/SetTaskDeleted/"
val apiUploadPhoto = "/api/DocumentUploader/UploadPhoto"
val apiUser = "/api/User"
val apiGetUsers = "/api/User/"

/**
 * Emits true when a request starts in the secure-token, bitmap and file upload helpers, and false
 * whenever HTTPResult runs, on success or failure, or when an upload helper sends nothing.
 */
var ClientServerIsProcessing = PublishSubject.create<Boolean>()
/**
 * There is one reply subject per endpoint, and each wrapper passes its own subject down to the
 * helper that emits the reply. GetToken and RefreshToken call the same endpoint but report on
 * different subjects, so an observer of one never sees replies to the other.
 */
var ClientServerGetToken = PublishSubject.create<ResponseObject>()
var ClientServerRefreshToken = PublishSubject.create<ResponseObject>()
var ClientServerGetUserRoles = PublishSubject.create<ResponseObject>()
var ClientServerGetSlInspByCodeRes = PublishSubject.create<ResponseObject>()
var ClientServerGetSlRes = PublishSubject.create<ResponseObject>()
var ClientServerGetTaskStatuses = PublishSubject.create<ResponseObject>()
var ClientServerGetTasksByUserId = PublishSubject.create<ResponseObject>()
var ClientServerGetAllDataById = PublishSubject.create<ResponseObject>()
var ClientServerUpdateMeterDataBulk = PublishSubject.create<ResponseObject>()
var ClientServerSetTaskDone = PublishSubject.create<ResponseObject>()
var ClientServerSetTaskDeletedAuth = PublishSubject.create<ResponseObject>()
var ClientServerUploadPhoto = PublishSubject.create<ResponseObject>()
var ClientServerUser = PublishSubject.create<ResponseObject>()
var ClientServerGetUsers = PublishSubject.create<ResponseObject>()

/**
 * In this file only ClientServerUploadPhotoComplited receives a value: a StatusResponse with
 * false, sent when the photo file to upload does not exist.
 */
var ClientServerGetTokenComplited = PublishSubject.create<StatusResponse>()
var ClientServerGetUserRolesComplited = PublishSubject.create<StatusResponse>()
var ClientServerGetSlInspByCodeResComplited = PublishSubject.create<StatusResponse>()
var ClientServerGetSlResComplited = PublishSubject.create<StatusResponse>()
var ClientServerGetTaskStatusesComplited = PublishSubject.create<StatusResponse>()
var ClientServerGetTasksByUserIdComplited = PublishSubject.create<StatusResponse>()
var ClientServerGetAllDataByIdComplited = PublishSubject.create<StatusResponse>()
var ClientServerUpdateMeterDataBulkComplited = PublishSubject.create<StatusResponse>()
var ClientServerSetTaskDoneComplited = PublishSubject.create<StatusResponse>()
var ClientServerSetTaskDeletedAuthComplited = PublishSubject.create<StatusResponse>()
var ClientServerUploadPhotoComplited = PublishSubject.create<StatusResponse>()
var ClientServerUserComplited = PublishSubject.create<StatusResponse>()
var ClientServerGetUsersComplited = PublishSubject.create<StatusResponse>()

fun GetToken(
    login: String,
    password: String
) {
    // JSONObject.quote escapes the value and wraps it in quotes, so a login of a"b goes out as
    // "a\"b" and the body stays valid JSON.
    val content =
        "{ \"username\" : " + JSONObject.quote(login) + ", \"password\" : " + JSONObject.quote(password) + "}"
    HTTPRequest(apiGetToken, "post", content, ClientServerGetToken, ContentTypeMode.JSON)
}

fun RefreshToken(
    login: String,
    password: String
) {
    val content =
        "{ \"username\" : " + JSONObject.quote(login) + ", \"password\" : " + JSONObject.quote(password) + "}"
    // This builds the same body and sends it to the same endpoint as GetToken. Only the subject
    // that receives the reply differs.
    HTTPRequest(apiGetToken, "post", content, ClientServerRefreshToken, ContentTypeMode.JSON)
}

fun GetUserRoles() {
    HTTPRequest(apiGetUserRoles, "get", "", ClientServerGetUserRoles, ContentTypeMode.JSON)
}

fun GetSlInspByCodeRes(codeRes: Int) {
    // codeRes goes into the query string, so 5 yields
    // /api/Dictionaries/GetSlInspByCodeRes?codeRes=5.
    HTTPRequest(apiGetSlInspByCodeRes + "?codeRes=" + codeRes, "get", "", ClientServerGetSlInspByCodeRes, ContentTypeMode.JSON)
}

fun GetSlRes() {
    HTTPRequest(apiGetSlRes, "get", "", ClientServerGetSlRes, ContentTypeMode.JSON)
}

fun GetTaskStatuses() {
    HTTPRequest(apiGetTaskStatuses,  "get", "", ClientServerGetTaskStatuses, ContentTypeMode.JSON)
}

fun GetTaskByUserId (userId: Int) {
    // The id is appended after the trailing slash, so userId 42 yields /api/Task/GetByUser/42.
    HTTPRequest(apiGetTasksByUserId + userId,  "get", "", ClientServerGetTasksByUserId, ContentTypeMode.JSON)
}

fun GetAllDataById (id: Int) {
    HTTPRequest(apiGetAllDataById + id,  "get", "", ClientServerGetAllDataById, ContentTypeMode.JSON)
}

fun UpdateMeterDataBulk (taskId: Int) {
    val content = getUpdateMeterDataBulkToJson(taskId)
    // The reply marks this task's readings as sent, whichever task is selected by then.
    updateMeterDataBulkTaskId = taskId
    HTTPRequest(apiUpdateMeterDataBulk, "put", content, ClientServerUpdateMeterDataBulk, ContentTypeMode.JSON)
}

fun SetTaskDone (taskId: Int) {
    HTTPRequest(apiSetTaskDone + taskId,"post", "", ClientServerSetTaskDone, ContentTypeMode.JSON)
}

fun DeleteTaskFromServerAuth (taskId: Int) {
    HTTPRequest(apiSetTaskDeletedAuth + taskId, "post", "", ClientServerSetTaskDeletedAuth, ContentTypeMode.JSON)
}

fun CreateUser(
    userName: String,
    password: String,
    PIB: String,
    codeRes: Int,
    codeInsp: Int,
    roles: String
) {
    // The JSON body, roles string included, comes from getCreateUserToJson. It is posted as is,
    // with a bearer header only if token is set.
    val content = getCreateUserToJson(userName, password, PIB, codeRes, codeInsp, roles)

    HTTPRequest(apiUser, "post", content, ClientServerUser, ContentTypeMode.JSON)
}

fun GetUsers(codeRes: Int) {
    HTTPRequest(apiGetUsers + codeRes,  "get", "", ClientServerGetUsers, ContentTypeMode.JSON)
}

private fun uploadImage(
    urlApi: String,
    file: File,
    taskItemId: Int,
    fileDateTaken: String,
    publishSubject: PublishSubject<ResponseObject>,
) {
    // server is read from the system property at this moment, so changing the property affects
    // uploads started afterwards.
    val url = server + urlApi

    try {
        // Every file is labelled image/jpg, whatever its contents.
        val MEDIA_TYPE_IMAGE_JPG = "image/jpg".toMediaType()

        // The form has three parts: TaskItemId and FileDateTaken as text, and the file under the
        // field name File with its own name as the filename.
        val requestBody: RequestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("TaskItemId", taskItemId.toString())
            .addFormDataPart("FileDateTaken", fileDateTaken)
            .addFormDataPart("File",
                file.name,
                file.asRequestBody(MEDIA_TYPE_IMAGE_JPG))
            .build()

        val request: Request = Request.Builder()
            .url(url)
            .addHeader("Authorization", "Bearer $token")
            .post(requestBody)
            .build()

        // A new client is built for each upload. Connecting, writing and reading may each take up
        // to 300 seconds.
        val client = OkHttpClient.Builder()
            .connectTimeout(300, TimeUnit.SECONDS)
            .writeTimeout(300, TimeUnit.SECONDS)
            .readTimeout(300, TimeUnit.SECONDS)
            .build()

        // enqueue returns at once. Both callbacks run on an OkHttp worker thread, so subscribers
        // of publishSubject receive the reply on that thread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.d(TAG, "Failure upload photo: " + e.message)
                // Code 0 marks that no HTTP reply arrived, for example on a timeout or a lost
                // connection.
                publishSubject.onNext(ResponseObject(0, urlApi + " - Failure: " + e.message))
            }
            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    publishSubject.onNext(ResponseObject(response.code, urlApi + " - Successful"))
                } else {
                    publishSubject.onNext(ResponseObject(response.code, urlApi + " - Failure: " + response.message))
                }
                // Only the status and reason phrase are used. Closing the response releases its
                // connection without reading the body.
                response.close()
            }
        })
    } catch (ex: Exception) {
        // Errors thrown while the request is built or enqueued also report code 0. The exception
        // message goes only to the log, not into the ResponseObject.
        Log.d(TAG, "Failure upload photo: " + ex.message)
        publishSubject.onNext(ResponseObject(0, urlApi + " - Failure"))
    }
}

fun UploadPhoto (
    taskItemId: Int,
    photo: Bitmap,
    fileDateTaken: String,
    context: Context
) {
    // saveImage writes the bitmap and returns a path. The existence check catches a save that
    // produced no file, in which case nothing is uploaded.
    val fileName: String = saveImage(photo, context)
    val file = File(fileName)
    val isFileExist: Boolean = file.exists()
    if(isFileExist){
        // This is set before the upload starts, so it holds the latest photo's path even while
        // earlier uploads are still in flight.
        uploadPhotoPath = fileName
        uploadImage(apiUploadPhoto, file, taskItemId, fileDateTaken, ClientServerUploadPhoto)
    } else ClientServerUploadPhotoComplited.onNext(
        StatusResponse(
            false, 666,
            "Не вдалось відправити на сервер, додаток не може зберегти фото для відправки на сервер. Перевірте дозволи і кількість вільного місця на телефоні."
        )
    )
}

fun HTTPRequest(
    urlApi: String,
    methodType: String,
    bodyJson: String,
    publishSubject: PublishSubject<ResponseObject>,
    contentTypeMode: ContentTypeMode
) {
    // In GOOGLEAPI mode urlApi must already be a full URL. Every other mode prefixes it with
    // server.
    val url = if (contentTypeMode != ContentTypeMode.GOOGLEAPI) server + urlApi
    else urlApi

    // Only the Content-Type changes with the mode. JSON and GOOGLEAPI both send application/json,
    // and URLENCODED sends the same body string under a form content type.
    var header = Pair("Content-Type", "application/json")
    when(contentTypeMode) {
        ContentTypeMode.JSON -> header = Pair("Content-Type", "application/json")
        ContentTypeMode.URLENCODED -> header = Pair("Content-Type", "application/x-www-form-urlencoded")
        ContentTypeMode.GOOGLEAPI -> header = Pair("Content-Type", "application/json")
    }

    // Method names must be lowercase. Any other string, such as "PUT", sends nothing, and nothing
    // is emitted on publishSubject.
    when(methodType) {
        "post" -> {
            // With an empty token no Authorization header is added, which is how the login request
            // to /api/Token goes out before a token exists.
            if (token != "") {
                // Fuel timeouts are in milliseconds, so 300000 allows five minutes each to connect
                // and to read.
                Fuel.post(url).header(header).body(bodyJson).authentication().bearer(token)
                    .timeout(300000).timeoutRead(300000).responseString { request, response, result ->
                        HTTPResult(
                            request,
                            response,
                            result,
                            publishSubject,
                            urlApi,
                            methodType
                        )
                    }
            } else {
                Fuel.post(url).header(header).body(bodyJson).timeout(300000).timeoutRead(300000)
                    .responseString { request, response, result ->
                        HTTPResult(
                            request,
                            response,
                            result,
                            publishSubject,
                            urlApi,
                            methodType
                        )
                    }
            }
        }
        "put" -> {
            if (token != "") {
                Fuel.put(url).header(header).body(bodyJson).authentication().bearer(token)
                    .timeout(300000).timeoutRead(300000).responseString { request, response, result ->
                        HTTPResult(
                            request,
                            response,
                            result,
                            publishSubject,
                            urlApi,
                            methodType
                        )
                    }
            } else {
                Fuel.put(url).header(header).body(bodyJson).timeout(300000).timeoutRead(300000)
                    .responseString { request, response, result ->
                        HTTPResult(
                            request,
                            response,
                            result,
                            publishSubject,
                            urlApi,
                            methodType
                        )
                    }
            }
        }
        "get" -> {
            if (token != "") {
                Fuel.get(url).header(header).authentication().bearer(token)
                    .timeout(300000).timeoutRead(300000).responseString { request, response, result ->
                        HTTPResult(
                            request,
                            response,
                            result,
                            publishSubject,
                            urlApi,
                            methodType
                        )
                    }
            } else {
                Fuel.get(url).header(header).timeout(300000)
                    .timeoutRead(300000).responseString { request, response, result ->
                        HTTPResult(
                            request,
                            response,
                            result,
                            publishSubject,
                            urlApi,
                            methodType
                        )
                    }
            }
        }
        "delete" -> {
            // No timeouts are set for delete, so Fuel's defaults apply.
            if (token != "") {
                Fuel.delete(url).header(header).body(bodyJson).authentication().bearer(token)
                    .responseString { request, response, result ->
                        HTTPResult(
                            request,
                            response,
                            result,
                            publishSubject,
                            urlApi,
                            methodType
                        )
                    }
            } else {
                Fuel.delete(url).header(header).body(bodyJson)
                    .responseString { request, response, result ->
                        HTTPResult(
                            request,
                            response,
                            result,
                            publishSubject,
                            urlApi,
                            methodType
                        )
                    }
            }
        }
    }
}

fun HTTPRequestWithSecureToken(
    urlApi: String,
    methodType: String,
    bodyJson: String,
    publishSubject: PublishSubject<ResponseObject>,
    contentTypeMode: ContentTypeMode
) {
    ClientServerIsProcessing.onNext(true)
    // The server prefix is added in every mode. GOOGLEAPI falls into the else branch below and
    // keeps the JSON content type.
    val url = server + urlApi
    var header = Pair("Content-Type", "application/json")

    when(contentTypeMode) {
        ContentTypeMode.JSON -> header = Pair("Content-Type", "application/json")
        ContentTypeMode.URLENCODED -> header = Pair("Content-Type", "application/x-www-form-urlencoded")
        else -> {}
    }

    // This authenticates with secureToken rather than token, with 60 seconds to connect and 90 to
    // read. There is no put branch.
    when(methodType) {
        "post" -> Fuel.post(url).header(header).body(bodyJson).authentication().bearer(secureToken)
            .timeout(60000).timeoutRead(90000).responseString {
                    request, response, result -> HTTPResult(request, response, result, publishSubject, urlApi, methodType)
            }
        "get" -> Fuel.get(url).header(header).authentication().bearer(secureToken)
            .timeout(60000).timeoutRead(90000).responseString {
                    request, response, result -> HTTPResult(request, response, result, publishSubject, urlApi, methodType)
            }
        "delete" -> Fuel.delete(url).header(header).body(bodyJson).authentication().bearer(secureToken)
            .timeout(60000).timeoutRead(90000).responseString {
                    request, response, result -> HTTPResult(request, response, result, publishSubject, urlApi, methodType)
            }
    }
}

fun HTTPRequestUploadBitmap(
    urlApi: String,
    methodType: String,
    bodyJson: String,
    bitmap: Bitmap,
    imageNumber: Int,
    context: Context,
    publishSubject: PublishSubject<ResponseObject>
) {
    ClientServerIsProcessing.onNext(true)
    val url = server + urlApi

    // Nothing is sent unless the method is post and token is non-empty; then the processing flag
    // is cleared at once. A sent upload reports through HTTPResult.
    if(methodType == "post" && token != "") {

        // getFileFromBitmap produces the file that is sent. imageNumber is passed to it unchanged.
        val file = getFileFromBitmap(bitmap, imageNumber, context)
        // The file goes under the multipart field formFile, the same name HTTPRequestUpload uses.
        var dataPart = FileDataPart.from(file.path, name = "formFile")

        Fuel.upload(url)
            .add(dataPart)
            .authentication()
            .bearer(token)
            .body(bodyJson)
            .timeout(90000)
            .timeoutRead(90000)
            .responseString { request, response, result ->
                HTTPResult(request, response, result, publishSubject, urlApi, methodType)
            }
    } else ClientServerIsProcessing.onNext(false)
}

fun HTTPRequestUpload(
    urlApi: String,
    methodType: String,
    bodyJson: String,
    pathOfFile: String,
    publishSubject: PublishSubject<ResponseObject>,
    contentTypeMode: ContentTypeMode
) {
    ClientServerIsProcessing.onNext(true)
    val url = server + urlApi

    // Unlike the other helpers, this one authenticates with accessToken, and it sends nothing
    // unless the method is post and accessToken is non-empty. The file goes only as the multipart
    // part: a raw body would replace the form.
    if(methodType == "post" && accessToken != "") {

        // pathOfFile is used as given, so the file must already exist when the upload runs.
        var dataPart = FileDataPart.from(pathOfFile, name = "formFile")

        Fuel.upload(url)
            .add(dataPart)
            .authentication()
            .bearer(accessToken)
            .timeout(60000)
            .responseString { request, response, result ->
                HTTPResult(request, response, result, publishSubject, urlApi, methodType)
            }
    } else ClientServerIsProcessing.onNext(false)
}

fun HTTPResult(
    request: com.github.kittinunf.fuel.core.Request,
    response: com.github.kittinunf.fuel.core.Response,
    result: Result<String, FuelError>,
    publishSubject: PublishSubject<ResponseObject>,
    urlApi: String,
    methodType: String
) {
    // The flag is cleared before the reply is emitted, so reply subscribers already see processing
    // as finished.
    ClientServerIsProcessing.onNext(false)
    val statusCode = response.statusCode
    val responseMessage = response.responseMessage
    // On success the payload is the Result's string form, not just the raw body text.
    val resultBody = result.toString()
    // Only method and URL are logged; the full request holds credentials and the bearer token
    val requestBody = request.method.toString() + " " + request.url
    // Fuel counts only 2xx codes as successful. A 204 therefore takes this branch and emits
    // resultBody, while a 401 goes to the else branch.
    if (response.isSuccessful) {
        if (response.statusCode < 200 && response.statusCode >= 300) {
            Log.d(TAG, urlApi + " - Successful" + " [" + statusCode + "]")
            Log.d(TAG, "resultBody: " + resultBody)
            Log.d(TAG, "requestBody: " + requestBody)
            publishSubject.onNext(ResponseObject(statusCode, responseMessage))
        } else {
            Log.d(TAG, urlApi + " - Successful")
            publishSubject.onNext(ResponseObject(statusCode, resultBody))
        }
    } else {
        // A failed reply emits the HTTP reason phrase, not the body, so the server's error text
        // reaches only the log. The logged request line holds method and URL only.
        Log.d(TAG, urlApi + " - Failure")
        Log.d(TAG, "resultBody: " + resultBody)
        Log.d(TAG, "requestBody: " + requestBody)
        publishSubject.onNext(ResponseObject(statusCode, responseMessage))
    }
}

fun isInternetConnection(): Boolean {
    return true
}
