package bcs.pro.icontroller.View

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import bcs.pro.icontroller.Model.Flat
import bcs.pro.icontroller.Model.TaskInfoObj
import bcs.pro.icontroller.Model.TaskObj
import bcs.pro.icontroller.Model.TaskStatusesObj
import bcs.pro.icontroller.Model.isOffline
import bcs.pro.icontroller.Model.selectedTaskId
import bcs.pro.icontroller.Model.uploadPhotoPath
import bcs.pro.icontroller.Processing.DeleteTaskFromServerAuth
import bcs.pro.icontroller.Processing.GetAllDataById
import bcs.pro.icontroller.Processing.SetTaskDone
import bcs.pro.icontroller.Processing.UpdateMeterDataBulk
import bcs.pro.icontroller.Processing.UploadPhoto
import bcs.pro.icontroller.Processing.ClientServerGetAllDataByIdComplited
import bcs.pro.icontroller.Processing.ClientServerGetTasksByUserIdComplited
import bcs.pro.icontroller.Processing.ClientServerSetTaskDeletedAuthComplited
import bcs.pro.icontroller.Processing.ClientServerSetTaskDoneComplited
import bcs.pro.icontroller.Processing.ClientServerUpdateMeterDataBulkComplited
import bcs.pro.icontroller.Processing.ClientServerUploadPhotoComplited
import bcs.pro.icontroller.Processing.getStringFromDateWithFormat
import bcs.pro.icontroller.Processing.setSvgColor
import bcs.pro.icontroller.Processing.RealmHelper
import bcs.pro.icontroller.R

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.realm.Realm

import kotlinx.android.synthetic.main.activity_task_menu.*

import java.io.File

/**
 * Task menu screen for the task in the global selectedTaskId: it opens the task, sends its
 * readings and then its counter photos to the server one at a time, marks it done, or deletes it.
 * Server calls are started here, but their results come back through the ClientServer...Complited
 * streams subscribed in onStart, so each action is finished in those handlers. Two overlay popups
 * carry the flow: an info popup, which can close the screen once isFinish is set, and a
 * confirmation popup, which stores the chosen action in actionType until btnAccess runs it.
 */
class TaskMenuActivity : AppCompatActivity() {
    /**
     * Request code passed to requestPermissions; the storage pair below is requested together
     * whenever write access is missing.
     */
    private val REQUEST_EXTERNAL_STORAGE = 1
    private val PERMISSIONS_STORAGE = arrayOf<String>(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Holds every stream subscription made in onStart; it is disposed in onStop and replaced on
     * the next onStart, because a disposed CompositeDisposable cannot take new subscriptions.
     */
    var dispose: CompositeDisposable? = null
    /**
     * When true, hiding the info popup also finishes the activity, so the user reads the result
     * before the screen closes.
     */
    var isFinish = false
    /**
     * Action waiting for confirmation in the action popup; fillActionInfo sets it on show and
     * resets it to NONE on hide.
     */
    var actionType = ActionType.NONE
    /**
     * Snapshot of the flats whose counter photos must be uploaded, taken when the send button is
     * pressed; it is walked in order by sendPhotoToServer and sentPhotoToServer.
     */
    var sendingPhotoOfFlats: java.util.ArrayList<Flat> = arrayListOf()
    /**
     * Position of the photo being uploaded; it only advances after the server confirms the upload,
     * so a failure leaves it on the photo that failed.
     */
    var sendingPhotoOfFlatsIndex: Int = 0
    /**
     * Realm instance bound to this activity's lifetime and closed in onDestroy; every local query
     * on this screen goes through it.
     */
    val realm: Realm = Realm.getDefaultInstance()
    private val realmHelper = RealmHelper()
    private var isShowActivity: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_menu)
        setSvgColor(imgBack, R.color.colorWhiteSVG)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        imgBack.setOnClickListener {
            finish()
        }

        // If the task's TaskObj is already stored locally it opens at once; otherwise the download
        // is started and the GetAllDataById result handler opens it when loading succeeds.
        cvOpenTask.setOnClickListener {
            val countOfTasks = realm.where(TaskObj::class.java).equalTo("TaskId", selectedTaskId).count()
            if(countOfTasks > 0) {
                openTask()
            }else{
                fillPopupInfo("Зачекайте, будь ласка, виконується завантаження завдання з сервера", Visible.VISIBLE)
                progressBarTaskMenu.visibility = View.VISIBLE
                GetAllDataById(selectedTaskId)
            }
        }

        // Readings go first and photos second: when changed flats exist, the bulk update is sent
        // and its result handler starts the photo chain; with no readings and no photos only a
        // notice is shown.
        cvSendTaskToServer.setOnClickListener {
            val cntFlatsOfTask = realmHelper.getChangedFlatsCount(selectedTaskId)
            // Snapshot and index are reset on every press, so a repeated send restarts the chain
            // from the first remaining photo.
            sendingPhotoOfFlats = realmHelper.getPhotoOfCounters(selectedTaskId)
            sendingPhotoOfFlatsIndex = 0
            if(cntFlatsOfTask>0) {
                fillPopupInfo("Зачекайте, будь ласка, виконується синхронізація з сервером...\nВідправка [${cntFlatsOfTask}] показів...", Visible.VISIBLE)
                UpdateMeterDataBulk(selectedTaskId)
            }else if(realmHelper.getPhotoOfCountersCount(selectedTaskId) == 0){
                fillPopupInfo("Нічого відправляти на сервер, нових показів не знайдено.\nСпочатку пройдіть завдання, а потім вже відправляйте його на сервер.", Visible.VISIBLE)
            }else {
                sendPhotoToServer(sendingPhotoOfFlatsIndex)
            }
        }

        // Marking the task done, like both delete buttons below, is refused while unsent readings
        // or photos remain, so no local changes are lost.
        cvSetTaskDone.setOnClickListener {
            if(realmHelper.getChangedFlatsCount(selectedTaskId) > 0 || realmHelper.getPhotoOfCountersCount(selectedTaskId) > 0) {
                fillPopupInfo("Перед тим, як відмітити завдання як виконане,\nпотрібно відправити усі зміни на сервер!", Visible.VISIBLE)
            }else{
                fillActionInfo("Ви дійсно бажаєте відмітити завдання як виконане?", Visible.VISIBLE, ActionType.DoneTask)
            }
        }

        cvDeleteTask.setOnClickListener {
            if(realmHelper.getChangedFlatsCount(selectedTaskId) > 0 || realmHelper.getPhotoOfCountersCount(selectedTaskId) > 0) {
                fillPopupInfo("Перед тим, як видаляти завдання з телефону,\nпотрібно відправити усі зміни на сервер!", Visible.VISIBLE)
            }else{
                fillActionInfo("Ви дійсно бажаєте видалити завдання з телефону?", Visible.VISIBLE, ActionType.DeleteTask)
            }
        }

        cvDeleteTaskFromServer.setOnClickListener {
            if(realmHelper.getChangedFlatsCount(selectedTaskId) > 0 || realmHelper.getPhotoOfCountersCount(selectedTaskId) > 0) {
                fillPopupInfo("Перед тим, як видаляти завдання з телефону та сервера,\nпотрібно відправити усі зміни на сервер!", Visible.VISIBLE)
            }else{
                fillActionInfo("Ви дійсно бажаєте видалити завдання з телефону та сервера?", Visible.VISIBLE, ActionType.DeleteTaskFromServer)
            }
        }

        // Tapping either overlay dismisses it; the info popup's dismiss path also closes the
        // screen when isFinish is set.
        flTaskInfoPopup.setOnClickListener {
            fillPopupInfo("Дякуємо!", Visible.INVISIBLE)
        }
        flTaskActionPopup.setOnClickListener {
            fillActionInfo("Дякуємо!", Visible.INVISIBLE, ActionType.NONE)
        }

        // Runs whatever actionType holds. A local delete finishes after the popup is dismissed;
        // the server delete removes local data first and then asks the server; done is only
        // requested here, and local data goes in the result handler once the server succeeds.
        btnAccess.setOnClickListener {
            if(actionType == ActionType.DeleteTask){
                realmHelper.deleteTaskFromPhone(selectedTaskId)
                fillPopupInfo("Завдання видалено з телефону", Visible.VISIBLE)
                isFinish = true
            }else if(actionType == ActionType.DeleteTaskFromServer){
                realmHelper.deleteTaskFromPhone(selectedTaskId)
                DeleteTaskFromServerAuth(selectedTaskId)
            }else if(actionType == ActionType.DoneTask){
                SetTaskDone(selectedTaskId)
            }
            // The action popup is always closed afterwards, which also resets actionType to NONE.
            fillActionInfo("Дякуємо!", Visible.INVISIBLE, ActionType.NONE)
        }
        btnReject.setOnClickListener {
            fillActionInfo("Дякуємо!", Visible.INVISIBLE, ActionType.NONE)
        }
    }

    override fun onStart() {
        super.onStart()
        // The permission check runs on every start, so it is asked again if the user revoked it in
        // the meantime.
        verifyStoragePermissions(this)
        dispose = CompositeDisposable()
        isShowActivity = true


        // Results for the user's task list only hide the progress bar on this screen.
        ClientServerGetTasksByUserIdComplited
            .subscribe { response ->
                progressBarTaskMenu.visibility = View.INVISIBLE
            }.addTo(dispose!!)
        // Completes the download started by cvOpenTask: on success it opens the task, on failure
        // it shows the server message.
        ClientServerGetAllDataByIdComplited
            .subscribe { response ->
                progressBarTaskMenu.visibility = View.INVISIBLE
                if(response.status) {
                    fillPopupInfo("Завдання завантажено", Visible.INVISIBLE)
                    openTask()
                }else{
                    fillPopupInfo(response.result, Visible.VISIBLE)
                }
            }.addTo(dispose!!)

        // After readings are stored on the server, the photo chain starts only if photos remain;
        // otherwise the send is already complete.
        ClientServerUpdateMeterDataBulkComplited
            .subscribe { response ->
                if(response.status) {
                    if(realmHelper.getPhotoOfCountersCount(selectedTaskId) == 0){
                        fillPopupInfo("Дякуємо! \nДані успішно відправлені", Visible.VISIBLE)
                    }else {
                        sendPhotoToServer(sendingPhotoOfFlatsIndex)
                    }
                }else{
                    fillPopupInfo("Упс! \nДані не відправлені :( \nПричина: [${response.code}] ${response.result}", Visible.VISIBLE)
                }
            }.addTo(dispose!!)

        // Local task data is deleted only after the server confirms the task is done; isFinish
        // makes the next popup dismiss close this screen.
        ClientServerSetTaskDoneComplited
            .subscribe { response ->
                progressBarTaskMenu.visibility = View.INVISIBLE
                if(response.status) {
                    isFinish = true
                    realmHelper.deleteTaskFromPhone(selectedTaskId)
                    fillPopupInfo("Завдання успішно завершено", Visible.VISIBLE)
                }
            }.addTo(dispose!!)
        ClientServerSetTaskDeletedAuthComplited
            .subscribe { response ->
                progressBarTaskMenu.visibility = View.INVISIBLE
                if(response.status) {
                    isFinish = true
                    fillPopupInfo("Завдання успішно видалено з телефону та сервера", Visible.VISIBLE)
                }
            }.addTo(dispose!!)
        // Each successful upload moves the chain on to the next photo; runOnUiThread is used
        // because sentPhotoToServer touches views directly.
        ClientServerUploadPhotoComplited
            .subscribe { response ->
                if(response.status) {
                    runOnUiThread {
                        sentPhotoToServer(sendingPhotoOfFlatsIndex)
                    }
                }else{
                    runOnUiThread {
                        progressBarTaskMenu.visibility = View.INVISIBLE
                        fillPopupInfo("Упс! \nДані не відправлені :( \nПричина: [${response.code}] ${response.result}", Visible.VISIBLE)
                    }
                }
            }.addTo(dispose!!)

        // Info is refreshed on every start, so the progress figures reflect work done in screens
        // opened from here.
        fillTaskInfo()
    }

    override fun onStop() {
        isShowActivity = false
        // Unsubscribing here stops result handlers from updating this screen while it is not
        // visible.
        if(!dispose!!.isDisposed) dispose!!.dispose()
        super.onStop()
    }

    override fun onDestroy() {
        // Clears the globally selected task so other screens do not keep using it after this menu
        // is gone.
        selectedTaskId = 0
        realm.close()
        super.onDestroy()
    }

    /**
     * Fills the header from TaskInfoObj and the progress line from the downloaded TaskObj; when
     * the TaskInfoObj row is missing the labels and progress bar are left untouched.
     */
    private fun fillTaskInfo() {
        val task = realm.where(TaskInfoObj::class.java).equalTo("id", selectedTaskId).findFirst()
        if(task != null) {
            tvTaskName.text = "Назва завдання: ${task.taskName}"
            tvTaskBegin.text = "Дата початку: ${getStringFromDateWithFormat(task.dateBeginWork, "dd.MM.yyyy")}"
            tvTaskEnd.text = "Дійсний до: ${getStringFromDateWithFormat(task.dateEndWork, "dd.MM.yyyy")}"
            tvTaskStatus.text = "Статус завдання: ${getStatusNameById(task.taskStatusId)}"
            val countOfTasks = realm.where(TaskObj::class.java).equalTo("TaskId", selectedTaskId).count()
            if(countOfTasks > 0) {
                val currentTask = realm.where(TaskObj::class.java).equalTo("TaskId", selectedTaskId).findFirst()
                val emptyCounters = getCountOfEmptyCounters()
                val completedPercents = getCompletedPercents(currentTask!!.itemsCount)
                // Example: itemsCount 8 with 3 empty counters reads 62% (5 of 8), since 500 / 8
                // truncates to 62.
                tvTaskStatusPercent.text = "Виконано: ${completedPercents}%  (${currentTask?.itemsCount?.minus(emptyCounters)} із ${currentTask?.itemsCount})"
            }else{
                tvTaskStatusPercent.text = "Виконано: завдання не завантажено"
            }
            progressBarTaskMenu.visibility = View.INVISIBLE
        }
        // In offline mode the server-related actions are hidden, leaving only opening the task.
        if(isOffline){
            cvSendTaskToServer.visibility = View.INVISIBLE
            cvSetTaskDone.visibility = View.INVISIBLE
            cvDeleteTask.visibility = View.INVISIBLE
            cvDeleteTaskFromServer.visibility = View.INVISIBLE
            cvBreakLine.visibility = View.INVISIBLE
        }else {
            cvSendTaskToServer.visibility = View.VISIBLE
            cvSetTaskDone.visibility = View.VISIBLE
            cvDeleteTask.visibility = View.VISIBLE
            cvDeleteTaskFromServer.visibility = View.INVISIBLE
            cvBreakLine.visibility = View.VISIBLE
        }

    }

    /**
     * Wrapped in runOnUiThread so stream handlers can call it; only the hide branch checks
     * isFinish.
     */
    fun fillPopupInfo(str:String, isVisible: Visible){
        runOnUiThread {
            if(isVisible==Visible.VISIBLE){
                flTaskInfoPopup.visibility = View.VISIBLE
                tvTaskMenuUpdateDataInfo.text = str
            }else{
                flTaskInfoPopup.visibility = View.INVISIBLE
                if(isFinish)finish()
            }
        }
    }
    private fun fillActionInfo(str:String, isVisible: Visible, action:ActionType){
        if(isVisible==Visible.VISIBLE){
            tvActionTaskInfo.text = str
            flTaskActionPopup.visibility = View.VISIBLE
            actionType = action
        }else{
            flTaskActionPopup.visibility = View.INVISIBLE
            actionType = ActionType.NONE
        }
    }

    private fun openTask() {
        startActivity(Intent(this, CitiesActivity::class.java))
    }

    /**
     * Returns an empty string when the status id has no matching TaskStatusesObj row.
     */
    private fun getStatusNameById(i: Int): String {
        val taskStatuses = realm.where(TaskStatusesObj::class.java).equalTo("id", i).findFirst()
        if(taskStatuses != null) return taskStatuses.name
        return ""
    }

    /**
     * Counts flats with a null meterValue by walking settlements, streets, houses and flats; a
     * missing task or any exception gives 0.
     */
    private fun getCountOfEmptyCounters():Int{
        try {
            val task = realm.where(TaskObj::class.java).equalTo("TaskId", selectedTaskId).findFirst()
            if (task == null) return 0
            var cnt = 0
            for (sc in task.settlments) {
                for (stc in sc.streets) {
                    for (hc in stc.houses){
                        for (fc in hc.flats){
                            if(fc.meterValue == null) cnt++
                        }
                    }
                }
            }
            return cnt
        }catch (ex:Exception){
            return 0
        }
    }

    /**
     * Uses the same walk as getCountOfEmptyCounters but turns the result into a whole percent of
     * allCounter.
     */
    private fun getCompletedPercents(allCounter: Int):Int{
        var emptyCount = 0
        try {
            val task = realm.where(TaskObj::class.java).equalTo("TaskId", selectedTaskId).findFirst()
            if (task == null) return 0
            for (sc in task.settlments) {
                for (stc in sc.streets) {
                    for (hc in stc.houses){
                        for (fc in hc.flats){
                            if(fc.meterValue == null) emptyCount++
                        }
                    }
                }
            }
        }catch (ex:Exception){
            return 0
        }

        // The zero-total check prevents division by zero; with no empty counters and a positive
        // total the result is 100 directly.
        if(emptyCount == 0 && allCounter > 0) return 100
        if(allCounter == 0) return 0
        // Integer division truncates, for example allCounter 10 with 3 empty gives 700 / 10 = 70.
        return ((allCounter - emptyCount)*100 / allCounter)
    }


    /**
     * The parameter shadows the field with the same value. The stored bytes are decoded to a
     * Bitmap and sent with the flat's taskItemId and fileDateTaken; the remaining count includes
     * the current photo, so 5 photos at index 2 shows 3.
     */
    private fun sendPhotoToServer(sendingPhotoOfFlatsIndex: Int) {
        if(sendingPhotoOfFlats.size>sendingPhotoOfFlatsIndex){
            if (sendingPhotoOfFlats[sendingPhotoOfFlatsIndex].photo != null) {
                val imageByteArray = sendingPhotoOfFlats[sendingPhotoOfFlatsIndex].photo!!
                val decodedByte = BitmapFactory.decodeByteArray(
                    imageByteArray,
                    0,
                    imageByteArray.size
                )

                fillPopupInfo(
                    "Зачекайте, будь ласка, \nвиконується відправка фото-лічильників.\nЗалишилось: ${sendingPhotoOfFlats.size - sendingPhotoOfFlatsIndex} фото.",
                    Visible.VISIBLE
                )
                progressBarTaskMenu.visibility = View.VISIBLE
                val tid = sendingPhotoOfFlats[sendingPhotoOfFlatsIndex].taskItemId
                UploadPhoto(tid, decodedByte, sendingPhotoOfFlats[sendingPhotoOfFlatsIndex].fileDateTaken,this@TaskMenuActivity)
            }
        }
    }

    /**
     * Called after the server confirms an upload: it removes the temporary upload file named by
     * the global uploadPhotoPath, deletes the sent photo from the database, and either sends the
     * next photo or reports completion.
     */
    fun sentPhotoToServer(sentPhotoOfFlatsIndex:Int){
        try {
            if(uploadPhotoPath != "") {
                val file = File(uploadPhotoPath)
                if (file.exists()) {
                    file.delete()
                }
                // Clearing the path keeps the next upload from deleting the same file again.
                uploadPhotoPath = ""
            }
            realmHelper.deleteSentPhotoFromDB(sendingPhotoOfFlats[sentPhotoOfFlatsIndex])
            sendingPhotoOfFlatsIndex++
            if(sendingPhotoOfFlats.size > sendingPhotoOfFlatsIndex){
                sendPhotoToServer(sendingPhotoOfFlatsIndex)
            }else{
                progressBarTaskMenu.visibility = View.INVISIBLE
                fillPopupInfo("Дякуємо! \nДані успішно відправлені", Visible.VISIBLE)
                // Runs only after the last photo, once the whole snapshot has been sent.
                realmHelper.completedSendPhotoTaskOnTheServer(selectedTaskId)
            }
        }catch (error:Exception){
            runOnUiThread {
                Toast.makeText(this, error.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Requests both storage permissions when write access is missing; only write access is
     * checked.
     */
    fun verifyStoragePermissions(activity: Activity?) {
        // Check if we have write permission
        val permission = ActivityCompat.checkSelfPermission(
            activity!!,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                activity,
                PERMISSIONS_STORAGE,
                REQUEST_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Used by the popup helpers to choose between showing and hiding.
     */
    enum class Visible { VISIBLE, INVISIBLE }
    enum class ActionType { DeleteTask, DeleteTaskFromServer, DoneTask, SendTask, NONE }
}
