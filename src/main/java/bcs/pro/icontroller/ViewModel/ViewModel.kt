/*
 * Turns raw server replies into parsed shared state and into success or failure events for the UI.
 * At construction it subscribes once to each request stream, and each handler takes one of four
 * paths. A 2xx reply is parsed into shared values where needed, such as `res` and `inspektors`,
 * and a success `StatusResponse` is emitted on the matching completion stream. A -1 code gets a
 * fixed message, a 401 calls `RefreshToken` with the stored `login` and `password`, and any other
 * code passes the response body through as the failure message. Subscribers of the completion
 * streams therefore see at most one event per reply, and for a 401 outside login they see none.
 */
package bcs.pro.icontroller.ViewModel

import android.util.Log

import bcs.pro.icontroller.Model.*
import bcs.pro.icontroller.Processing.*

class ViewModel{

    init {
        // Every subscription is made inside this init block, so replies are handled only once a
        // `ViewModel` has been constructed; constructing a second one would attach a second set of
        // handlers to the same streams.
        Log.d(TAG, "INIT ViewModel")




        // Handles the login reply. The token and user info it parses are what the later
        // `RefreshToken(login, password)` calls in the other handlers rely on.
        ClientServerGetToken.subscribe { referenceRequest ->
            if (referenceRequest.statusCode in 200..299) {
                // Only the two token handlers catch parse errors. A bad token or user-info body
                // becomes a failed StatusResponse with the exception message, still tagged with the
                // server's 2xx code.
                try {
                    getTokenAndUserInfoFromJSON(referenceRequest.responseString)
                    ClientServerGetTokenComplited.onNext(StatusResponse(true, referenceRequest.statusCode, "GetToken - successful"))
                }catch (e:Exception){
                    // The message goes to standard output here, while the refresh handler below
                    // writes its exception to `Log`.
                    System.out.print(e.localizedMessage)
                    ClientServerGetTokenComplited.onNext(StatusResponse(false, referenceRequest.statusCode, e.localizedMessage))

                }
            }
            else{
                // Every non-2xx code ends in a failure event here, so the login screen always gets
                // an answer, unlike the other handlers, where a 401 emits nothing.
                when (referenceRequest.statusCode) {
                    -1 -> {ClientServerGetTokenComplited.onNext(StatusResponse(false, referenceRequest.statusCode, "Сервер не відповідає, спробуйте ще раз..."))}
                    // A 401 on the token request itself means bad credentials, so it is reported
                    // directly instead of starting a refresh, which would send the same login and
                    // password again.
                    401 -> {ClientServerGetTokenComplited.onNext(StatusResponse(false, referenceRequest.statusCode, "Не правильний логін або пароль"))}
                    else -> {ClientServerGetTokenComplited.onNext(StatusResponse(false, referenceRequest.statusCode, referenceRequest.responseString))}
                }
            }
        }

        // A refreshed token is kept the way a first login's is; a body that does not parse keeps
        // the old one.
        ClientServerRefreshToken.subscribe { referenceRequest ->
            try {
                // A non-2xx refresh reply is ignored without any event, and no completion stream
                // is fed from this handler, so callers learn of a refresh only through later
                // requests succeeding.
                if (referenceRequest.statusCode in 200..299) getTokenAndUserInfoFromJSON(referenceRequest.responseString)
            } catch (e: Exception) {
                Log.d(TAG, e.toString())
            }
        }

        // The remaining handlers share one shape. Their status message is the operation name plus
        // "successful" on 2xx, a fixed text for -1 and the raw body for other codes, and on 401
        // they start a refresh and emit nothing.
        ClientServerGetUserRoles.subscribe { referenceRequest ->
            if (referenceRequest.statusCode in 200..299) {
                // Whatever `getUserRoleFromJSON` returns is not checked, so success is emitted as
                // long as the call does not throw.
                getUserRoleFromJSON(referenceRequest.responseString)
                ClientServerGetUserRolesComplited.onNext(StatusResponse(true, referenceRequest.statusCode, "GetUserRoles - successful"))
            }
            else{
                when (referenceRequest.statusCode) {
                    -1 -> {ClientServerGetUserRolesComplited.onNext(StatusResponse(false, referenceRequest.statusCode, "Сервер не відповідає, спробуйте пізніше..."))}
                    401 -> {
                        // Nothing is emitted on `ClientServerGetUserRolesComplited` for a 401, so
                        // a screen waiting on that stream keeps waiting unless it resends the
                        // request after the refresh.
                        RefreshToken(login, password)
                    }
                    else -> {ClientServerGetUserRolesComplited.onNext(StatusResponse(false, referenceRequest.statusCode, referenceRequest.responseString))}
                }
            }
        }

        ClientServerGetSlInspByCodeRes.subscribe { referenceRequest ->
            if (referenceRequest.statusCode in 200..299) {
                // The inspector list is replaced as a whole by the parsed result, not merged with
                // the previous one.
                inspektors = getInspektorsFromJSON(referenceRequest.responseString)
                ClientServerGetSlInspByCodeResComplited.onNext(StatusResponse(true, referenceRequest.statusCode, "GetSlInspByCodeRes - successful"))
            }
            else{
                when (referenceRequest.statusCode) {
                    -1 -> {ClientServerGetSlInspByCodeResComplited.onNext(StatusResponse(false, referenceRequest.statusCode, "Сервер не відповідає, спробуйте пізніше..."))}
                    401 -> {
                        RefreshToken(login, password)
                    }
                    else -> {ClientServerGetSlInspByCodeResComplited.onNext(StatusResponse(false, referenceRequest.statusCode, referenceRequest.responseString))}
                }
            }
        }

        ClientServerGetSlRes.subscribe { referenceRequest ->
            if (referenceRequest.statusCode in 200..299) {
                // `res` is replaced as a whole, and `getResFromId` below reads from it. Lookups
                // made before this reply arrives fall back to the bare id.
                res = getResFromJSON(referenceRequest.responseString)
                ClientServerGetSlResComplited.onNext(StatusResponse(true, referenceRequest.statusCode, "GetSlRes - successful"))
            }
            else{
                when (referenceRequest.statusCode) {
                    -1 -> {ClientServerGetSlResComplited.onNext(StatusResponse(false, referenceRequest.statusCode, "Сервер не відповідає, спробуйте пізніше..."))}
                    401 -> {
                        RefreshToken(login, password)
                    }
                    else -> {ClientServerGetSlResComplited.onNext(StatusResponse(false, referenceRequest.statusCode, referenceRequest.responseString))}
                }
            }
        }

        ClientServerGetTaskStatuses.subscribe { referenceRequest ->
            if (referenceRequest.statusCode in 200..299) {
                // The parser's Boolean result decides success. A 2xx reply that fails to parse is
                // reported with the server's own 2xx code and the raw body as the message.
                if (getTaskStatusesFromJSON(referenceRequest.responseString)){
                    ClientServerGetTaskStatusesComplited.onNext(StatusResponse(true, referenceRequest.statusCode, "GetTaskStatuses - successful"))
                }
                else{
                    ClientServerGetTaskStatusesComplited.onNext(StatusResponse(false, referenceRequest.statusCode, referenceRequest.responseString))
                }
            }
            else{
                when (referenceRequest.statusCode) {
                    -1 -> {ClientServerGetTaskStatusesComplited.onNext(StatusResponse(false, referenceRequest.statusCode, "Сервер не відповідає, спробуйте пізніше..."))}
                    401 -> {
                        RefreshToken(login, password)
                    }
                    else -> {ClientServerGetTaskStatusesComplited.onNext(StatusResponse(false, referenceRequest.statusCode, referenceRequest.responseString))}
                }
            }
        }

        ClientServerGetTasksByUserId.subscribe { referenceRequest ->
            if (referenceRequest.statusCode in 200..299) {
                // The parsed task data is held by the parser itself, and only a success event with
                // no payload is emitted.
                getTasksInfoFromJSON(referenceRequest.responseString)
                ClientServerGetTasksByUserIdComplited.onNext(StatusResponse(true, referenceRequest.statusCode, "GetTasksByUserId - successful"))
            }
            else{
                when (referenceRequest.statusCode) {
                    -1 -> {ClientServerGetTasksByUserIdComplited.onNext(StatusResponse(false, referenceRequest.statusCode, "Сервер не відповідає, спробуйте пізніше..."))}
                    401 -> {
                        RefreshToken(login, password)
                    }
                    else -> {ClientServerGetTasksByUserIdComplited.onNext(StatusResponse(false, referenceRequest.statusCode, referenceRequest.responseString))}
                }
            }
        }

        ClientServerGetAllDataById.subscribe { referenceRequest ->
            if (referenceRequest.statusCode in 200..299) {
                // An empty string from `getTasksFromJSON` means the parse succeeded, and any other
                // value is an error text shown to the user.
                var error:String = getTasksFromJSON(referenceRequest.responseString)
                if(error != ""){
                    // A parse error is reported with code 400 whatever the server actually
                    // returned. For example, a 200 reply with a bad body reaches subscribers as
                    // `StatusResponse(false, 400, error)`.
                    ClientServerGetAllDataByIdComplited.onNext(StatusResponse(false, 400, error))
                }
                else {
                    ClientServerGetAllDataByIdComplited.onNext(
                        StatusResponse(
                            true,
                            referenceRequest.statusCode,
                            "GetAllDataById - successful"))
                }
            }
            else{
                when (referenceRequest.statusCode) {
                    -1 -> {ClientServerGetAllDataByIdComplited.onNext(StatusResponse(false, referenceRequest.statusCode, "Сервер не відповідає, спробуйте пізніше..."))}
                    401 -> {
                        RefreshToken(login, password)
                    }
                    else -> {ClientServerGetAllDataByIdComplited.onNext(StatusResponse(false, referenceRequest.statusCode, referenceRequest.responseString))}
                }
            }
        }

        ClientServerUpdateMeterDataBulk.subscribe { referenceRequest ->
            if (referenceRequest.statusCode in 200..299) {

                // The task marked as completed locally is the one whose readings were sent, even
                // when another task is selected by the time the response arrives. This happens
                // before success is emitted, so subscribers already see the updated local state.
                RealmHelper().completedUpdateTaskOnTheServer(updateMeterDataBulkTaskId);
                // Success is emitted only after the local Realm update has returned, so a throw
                // from `completedUpdateTaskOnTheServer` stops the event from being sent.
                ClientServerUpdateMeterDataBulkComplited.onNext(StatusResponse(true, referenceRequest.statusCode, "UpdateMeterDataBulk - successful"))
            }
            else{
                when (referenceRequest.statusCode) {
                    -1 -> {ClientServerUpdateMeterDataBulkComplited.onNext(StatusResponse(false, referenceRequest.statusCode, "Сервер не відповідає, спробуйте пізніше..."))}
                    401 -> {
                        RefreshToken(login, password)
                    }
                    else -> {ClientServerUpdateMeterDataBulkComplited.onNext(StatusResponse(false, referenceRequest.statusCode, referenceRequest.responseString))}
                }
            }
        }

        // The photo reply body is not read, so only the status code decides the outcome.
        ClientServerUploadPhoto.subscribe { referenceRequest ->
            if (referenceRequest.statusCode in 200..299) {
                ClientServerUploadPhotoComplited.onNext(StatusResponse(true, referenceRequest.statusCode, "UploadPhoto - successful"))
            }
            else{
                when (referenceRequest.statusCode) {
                    -1 -> {ClientServerUploadPhotoComplited.onNext(StatusResponse(false, referenceRequest.statusCode, "Сервер не відповідає, спробуйте пізніше..."))}
                    401 -> {
                        RefreshToken(login, password)
                    }
                    else -> {ClientServerUploadPhotoComplited.onNext(StatusResponse(false, referenceRequest.statusCode, referenceRequest.responseString))}
                }
            }
        }

        // A deletion is confirmed from the status code alone, and no local task state is changed
        // in this handler.
        ClientServerSetTaskDeletedAuth.subscribe { referenceRequest ->
            if (referenceRequest.statusCode in 200..299) {
                ClientServerSetTaskDeletedAuthComplited.onNext(StatusResponse(true, referenceRequest.statusCode, "SetTaskDeletedAuth - successful"))
            }
            else{
                when (referenceRequest.statusCode) {
                    -1 -> {ClientServerSetTaskDeletedAuthComplited.onNext(StatusResponse(false, referenceRequest.statusCode, "Сервер не відповідає, спробуйте пізніше..."))}
                    401 -> {
                        RefreshToken(login, password)
                    }
                    else -> {ClientServerSetTaskDeletedAuthComplited.onNext(StatusResponse(false, referenceRequest.statusCode, referenceRequest.responseString))}
                }
            }
        }

        // The success text says "CreateUser", so log lines and status messages for this stream
        // will show that name.
        ClientServerUser.subscribe { referenceRequest ->
            if (referenceRequest.statusCode in 200..299) {
                ClientServerUserComplited.onNext(StatusResponse(true, referenceRequest.statusCode, "CreateUser - successful"))
            }
            else{
                when (referenceRequest.statusCode) {
                    -1 -> {ClientServerUserComplited.onNext(StatusResponse(false, referenceRequest.statusCode, "Сервер не відповідає, спробуйте пізніше..."))}
                    401 -> {
                        RefreshToken(login, password)
                    }
                    else -> {ClientServerUserComplited.onNext(StatusResponse(false, referenceRequest.statusCode, referenceRequest.responseString))}
                }
            }
        }

        // The user list in a successful reply is not parsed or stored here. Subscribers get only
        // the status, not the users.
        ClientServerGetUsers.subscribe { referenceRequest ->
            if (referenceRequest.statusCode in 200..299) {
                ClientServerGetUsersComplited.onNext(StatusResponse(true, referenceRequest.statusCode, "GetUsers - successful"))
            }
            else{
                when (referenceRequest.statusCode) {
                    -1 -> {ClientServerGetUsersComplited.onNext(StatusResponse(false, referenceRequest.statusCode, "Сервер не відповідає, спробуйте пізніше..."))}
                    401 -> {
                        RefreshToken(login, password)
                    }
                    else -> {ClientServerGetUsersComplited.onNext(StatusResponse(false, referenceRequest.statusCode, referenceRequest.responseString))}
                }
            }
        }

        // Like the deletion handler, this only relays the outcome and leaves local task state as
        // it is.
        ClientServerSetTaskDone.subscribe { referenceRequest ->
            if (referenceRequest.statusCode in 200..299) {
                ClientServerSetTaskDoneComplited.onNext(StatusResponse(true, referenceRequest.statusCode, "SetTaskDone - successful"))
            }
            else{
                when (referenceRequest.statusCode) {
                    -1 -> {ClientServerSetTaskDoneComplited.onNext(StatusResponse(false, referenceRequest.statusCode, "Сервер не відповідає, спробуйте пізніше..."))}
                    401 -> {
                        RefreshToken(login, password)
                    }
                    else -> {ClientServerSetTaskDoneComplited.onNext(StatusResponse(false, referenceRequest.statusCode, referenceRequest.responseString))}
                }
            }
        }
    }

    // Maps a `codeRes` to its `nazvaRes` display name by a linear scan of `res` and returns the
    // first match. For example, with `res` holding an entry whose `codeRes` is 7,
    // `getResFromId(7)` returns that entry's `nazvaRes`.
    public fun getResFromId(id:Int):String{
        if (res.size > 0) {
            for (item in res) {
                if (id == item.codeRes) {
                    return item.nazvaRes;
                }
            }
        }
        // Falls back to the id as text when `res` is empty or has no match, so `getResFromId(15)`
        // with no entry for 15 returns "15" rather than failing.
        return id.toString()
    }





}
