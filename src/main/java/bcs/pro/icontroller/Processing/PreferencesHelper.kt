/*
 * Keeps the app's settings and authorization data in one private SharedPreferences file. Task
 * category ids are stored as a single comma-separated string: saveCategories writes it and
 * loadCategories parses it. The authorization methods copy the Model's top-level token, client and
 * device variables into the file and back again. A separate boolean flag is stored under
 * KEY_SecondStart. Both authorization methods put a newly generated random UUID into deviceUUID
 * when it is empty.
 */
package bcs.pro.icontroller.Processing

import android.content.Context
import android.content.SharedPreferences

import bcs.pro.icontroller.Model.accessToken
import bcs.pro.icontroller.Model.acknowledgementAccessToken
import bcs.pro.icontroller.Model.acknowledgementRefreshToken
import bcs.pro.icontroller.Model.clientId
import bcs.pro.icontroller.Model.deviceTokenFCM
import bcs.pro.icontroller.Model.deviceUUID
import bcs.pro.icontroller.Model.newAccessToken
import bcs.pro.icontroller.Model.newRefreshToken
import bcs.pro.icontroller.Model.refreshToken

import java.util.StringTokenizer

class PreferencesHelper(context: Context) {
    /**
     * Values saved earlier can only be read back while this file name stays the same.
     */
    private val PREFS_NAME = "GinJobPreferences"
    val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    
    /**
     * Reads as false until setSecondStart has written a value.
     */
    val KEY_SecondStart = "keySecondStart"
    val KEY_DeviceTokenId = "DeviceTokenId"
    val KEY_CategoriesId = "CategoriesId"
    
    val KEY_TokensAccessToken = "KEY_TokensAccessToken"
    val KEY_TokensRefreshToken = "KEY_TokensRefreshToken"
    val KEY_TokensNewAccessToken = "KEY_TokensNewAccessToken"
    val KEY_TokensNewRefreshToken = "KEY_TokensNewRefreshToken"
    val KEY_TokensAcknowledgementAccessToken = "KEY_TokensAcknowledgementAccessToken"
    val KEY_TokensAcknowledgementRefreshToken = "KEY_TokensAcknowledgementRefreshToken"

    val KEY_ClientId = "KEY_ClientId"
    val KEY_DeviceUUID = "KEY_DeviceUUID"
    val KEY_DeviceTokenFCM = "KEY_DeviceTokenFCM"

    
    fun loadCategories(): ArrayList<Int>{ //загрузка списка типов задач
        // With nothing saved, the default gives the ids 1 to 21. A saved empty string is returned
        // as it is, which gives an empty list.
        val categories= sharedPreferences.getString(KEY_CategoriesId, "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21")  //загрузка категорий как строка
        val strTokenizer= StringTokenizer(categories, ",") //массив подстрок с категориями
        val categoriesCount = strTokenizer.countTokens() //количество элементов в массиве
        val arrCategories: ArrayList<Int> = ArrayList() // список целочисленных значений = id Категорий
        // The loop runs exactly countTokens times, so nextToken never runs past the end. A token
        // that is not a number makes toInt throw NumberFormatException. For example, "3,7" gives
        // [3, 7].
        for (i in 0 until categoriesCount) arrCategories.add(strTokenizer.nextToken().toInt()) //перевод строкового представления в целочисленное для дальнейшей работы с данными
        return arrCategories // возвращаем результат работы функции
    }

    fun saveCategories(categories:ArrayList<Int>){ //сохранение списка выбранных типов задач
        var strCategories = StringBuilder()
        for (i in 0 until categories.size) {
            // The comma is left off the last element, so [3, 7] is saved as "3,7" and an empty
            // list is saved as "".
            if (i == categories.size - 1) strCategories.append(categories[i])
            else strCategories.append(categories[i]).append(",")
        }
        val categoriesString = strCategories.toString() //список выбранных ID задач  = настройки пользователя
        
        var editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.putString(KEY_CategoriesId, categoriesString)
        // apply writes to disk in the background, but later reads through sharedPreferences
        // already see the new value.
        editor.apply()
    }
    
    fun saveAuthorizationData(){
        // The UUID is generated before the editor is filled, so the new value is saved along with
        // the tokens.
        if (deviceUUID == "") deviceUUID = getDeviceUUID()
        
        var editor: SharedPreferences.Editor = sharedPreferences.edit()
        
        editor.putString(this.KEY_TokensAccessToken, accessToken)
        editor.putString(this.KEY_TokensRefreshToken, refreshToken)
        editor.putString(this.KEY_TokensNewAccessToken, newAccessToken)
        editor.putString(this.KEY_TokensNewRefreshToken, newRefreshToken)
        editor.putString(this.KEY_TokensAcknowledgementAccessToken, acknowledgementAccessToken)
        editor.putString(this.KEY_TokensAcknowledgementRefreshToken, acknowledgementRefreshToken)
        editor.putString(this.KEY_ClientId, clientId)
        editor.putString(this.KEY_DeviceUUID, deviceUUID)
        editor.putString(this.KEY_DeviceTokenFCM, deviceTokenFCM)

        editor.apply()
        
    }
    fun loadAuthorizationData(): Boolean{
        accessToken = sharedPreferences.getString(this.KEY_TokensAccessToken, "").toString()
        refreshToken = sharedPreferences.getString(this.KEY_TokensRefreshToken, "").toString()
        newAccessToken = sharedPreferences.getString(this.KEY_TokensNewAccessToken, "").toString()
        newRefreshToken = sharedPreferences.getString(this.KEY_TokensNewRefreshToken, "").toString()
        acknowledgementAccessToken = sharedPreferences.getString(this.KEY_TokensAcknowledgementAccessToken, "").toString()
        acknowledgementRefreshToken = sharedPreferences.getString(this.KEY_TokensAcknowledgementRefreshToken, "").toString()
        clientId = sharedPreferences.getString(this.KEY_ClientId, "").toString()
        deviceUUID = sharedPreferences.getString(this.KEY_DeviceUUID, "").toString()
        deviceTokenFCM = sharedPreferences.getString(this.KEY_DeviceTokenFCM, "").toString()
        // A UUID generated here is only written to the file when saveAuthorizationData next runs.
        if (deviceUUID == "") deviceUUID = getDeviceUUID()
        // Reports saved authorization by whether the access token is non-empty.
        return if (accessToken == "") false else true
    }
    
    fun getSecondStart(): Boolean {
        return sharedPreferences.getBoolean(KEY_SecondStart, false)
    }
    
    fun setSecondStart(status: Boolean) {
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.putBoolean(KEY_SecondStart, status)
        editor.apply()
    }
}
