package bcs.pro.icontroller.Processing

import bcs.pro.icontroller.Model.Flat
import bcs.pro.icontroller.Model.TaskInfoObj
import bcs.pro.icontroller.Model.TaskObj
import bcs.pro.icontroller.Model.selectedTaskId

import io.realm.Realm
import io.realm.RealmResults

/**
 * Realm queries on Flat, TaskObj and TaskInfoObj. Flats are selected by the task id each method is
 * given; deleteSentPhotoFromDB, which is given none, uses the one held in selectedTaskId.
 */
class RealmHelper {
    
    fun completedUpdateTaskOnTheServer(taskId: Int) {
        try {
            val realm = Realm.getDefaultInstance()
            // sentToServer = false is part of the filter, so once these rows are marked, a repeat
            // call finds nothing to change.
            val realmResults = realm.where(Flat::class.java).equalTo("TaskId", taskId).equalTo("changed", true).equalTo("sentToServer", false).findAll()
            realm.beginTransaction()
            for (currentFlat in realmResults) {
                currentFlat.sentToServer = true
            }
            realm.commitTransaction()
            realm.close()
            
        } catch (error: Exception) {
            // Errors are only printed, so the caller gets no sign of failure.
            print(error.message)
        }
    }
    
    fun completedSendPhotoTaskOnTheServer(taskId: Int) {
        try {
            val realm = Realm.getDefaultInstance()
            // Once photoChanged is reset, these rows no longer appear in getPhotoOfCounters or its
            // count.
            val realmResults = realm.where(Flat::class.java).equalTo("TaskId", taskId).equalTo("photoChanged", true).findAll()
            realm.beginTransaction()
            for (currentFlat in realmResults) {
                currentFlat.photo = null
                currentFlat.fileDateTaken = ""
                currentFlat.photoChanged = false
            }
            realm.commitTransaction()
            realm.close()
            
        } catch (error: Exception) {
            print(error.message)
        }
    }
    
    /**
     * Both deletes run in one transaction, so task rows and info rows go together. TaskInfoObj is
     * matched on "id", and Flat rows are left alone.
     */
    fun deleteTaskFromPhone(taskId: Int) { //Удаление задания и связанной информации из БД
        val realm = Realm.getDefaultInstance()
        val queryTask = realm.where(TaskObj::class.java).equalTo("TaskId", taskId)
        val queryTaskInfo = realm.where(TaskInfoObj::class.java).equalTo("id", taskId)
        val resultTask = queryTask.findAll()
        val resultTaskInfo = queryTaskInfo.findAll()
        realm.beginTransaction()
        resultTask.deleteAllFromRealm()
        resultTaskInfo.deleteAllFromRealm()
        realm.commitTransaction()
        realm.close()
    }

    
    fun getChangedFlatsCount(taskId: Int): Int {
        
        val realm = Realm.getDefaultInstance() //открываем базу
        val query = realm.where(Flat::class.java) //запускаем режим поиска строк в таблице
        // This filter must stay the same as the one in getChangedFlats so the count matches the
        // list.
        val resultFlats = query.equalTo("TaskId", taskId).equalTo("changed", true).equalTo("sentToServer", false).count().toInt() //считаем изменённые и ещё не отправленные квартиры задания taskId
        realm.close()
        return resultFlats
        
    }
    
    /**
     * RealmResults can only be read while their Realm is open, so this instance stays open for the
     * caller.
     */
    fun getChangedFlats(taskId: Int): RealmResults<Flat> {
        
        val realm = Realm.getDefaultInstance() //открываем базу
        val query = realm.where(Flat::class.java) //запускаем режим поиска строк в таблице
        val resultFlats = query.equalTo("TaskId", taskId).equalTo("changed", true).equalTo("sentToServer", false).findAll() //выбираем изменённые и ещё не отправленные квартиры задания taskId
        return resultFlats
        
    }
    
    fun getPhotoOfCountersCount(taskId: Int): Int {
        
        val realm = Realm.getDefaultInstance() //открываем базу
        val query = realm.where(Flat::class.java) //запускаем режим поиска строк в таблице
        // This filter must stay the same as the one in getPhotoOfCounters.
        val resultFlats = query.equalTo("TaskId", taskId).equalTo("photoChanged", true).count().toInt() //считаем квартиры задания taskId с новым фото
        realm.close()
        return resultFlats
        
    }
    
    /**
     * Builds new Flat objects from the field values instead of returning query results. The
     * arguments follow Flat's constructor order, so any new Flat field must be added here too.
     */
    fun getPhotoOfCounters(taskId: Int): ArrayList<Flat> {
        val preparedArrayListOfChangedFlats = ArrayList<Flat>()
        val realm = Realm.getDefaultInstance() //открываем базу
        val query = realm.where(Flat::class.java) //запускаем режим поиска строк в таблице
        val resultArrayFlats = query.equalTo("TaskId", taskId).equalTo("photoChanged", true).findAll() //выбираем квартиры задания taskId с новым фото
        resultArrayFlats?.let {
            for (currentFlat in it) {
                preparedArrayListOfChangedFlats.add(
                        Flat(currentFlat.taskItemId, currentFlat.flat, currentFlat.codeAb, currentFlat.codeAcc, currentFlat.accNumber, currentFlat.address, currentFlat.surname,
                                currentFlat.meterValue, currentFlat.meterValueLast, currentFlat.description, currentFlat.code_abon, currentFlat.razr, currentFlat.nazva_marka,
                                currentFlat.saldo_k, currentFlat.nazva_status, currentFlat.nazva_vidto, currentFlat.gps, currentFlat.changed, currentFlat.sentToServer, currentFlat.meterValueDate,
                                currentFlat.info, currentFlat.taskId, currentFlat.photo, currentFlat.fileDateTaken, currentFlat.photoChanged)
                )
            }
        }
        realm.close()
        return preparedArrayListOfChangedFlats
    }
    
    fun getFlatFromTaskItemId(taskId: Int, taskItemId: Int): Flat? {
        val realm = Realm.getDefaultInstance() //открываем базу
        val query = realm.where(Flat::class.java) //запускаем режим поиска строк в таблице
        // Returns null when no flat of the task has this taskItemId.
        return query.equalTo("TaskId", taskId).equalTo("TaskItemId", taskItemId).findFirst()
    }
    
    /**
     * Clears the photo of a single flat, the same way completedSendPhotoTaskOnTheServer does for
     * all flats. Does nothing when no row matches.
     */
    fun deleteSentPhotoFromDB(flat: Flat) {
        
        val realm = Realm.getDefaultInstance() //открываем базу
        val query = realm.where(Flat::class.java) //запускаем режим поиска строк в таблице
        val resultFlat = query.equalTo("TaskId", selectedTaskId).equalTo("TaskItemId", flat.taskItemId).findFirst() //ищем квартиру выбранного задания (selectedTaskId) с тем же TaskItemId
        resultFlat?.let {
            // Realm only allows writes to a managed object inside a transaction.
            realm.beginTransaction()
            it.photo = null
            it.fileDateTaken = ""
            it.photoChanged = false
            realm.commitTransaction()
        }
        realm.close()
    }
    
}
