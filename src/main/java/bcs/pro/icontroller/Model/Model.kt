/*
 * Holds the app's shared state as mutable top-level properties: session flags, tokens, device
 * fields, the signed-in user's profile, current selections, a task being drafted, and notification
 * and chat lists. Any code in the process reads and writes them directly, and no locking is shown.
 * Kotlin runs these initializers when the file's class is first touched, so each property starts
 * at the value given here for every new process.
 */
package bcs.pro.icontroller.Model

import android.graphics.Bitmap

import bcs.pro.icontroller.Processing.PreferencesHelper
import bcs.pro.icontroller.Processing.RealmHelper
import bcs.pro.icontroller.ViewModel.ViewModel

import io.realm.RealmList

import java.util.Date

/**
 * All four session flags start false.
 */
var isLogout = false
var isOffline = false
var isCompletedOrderCreate = false
var isEnabledExit = false

var selectedNotification: NotificationObj? = null
var selectedChatRoom: ChatRoomObj? = null
var userIdAccountTaskActivity: Int = 0
var showCommentsAccountTaskActivity = true
var hideBtnTaskInfoAccountTaskActivity = true
var userNameAccountTaskActivity = ""
var userAvatarURLAccountTaskActivity = ""

val TAG: String = "myLogTag"

/**
 * The ViewModel and RealmHelper below are built once, when these properties first load; viewModel
 * is a var, so code that reassigns it replaces the instance for every reader.
 */
var viewModel = ViewModel()
var clientId = ""

var cultureName = "en"

var accessToken = ""
var refreshToken = ""

val secureToken = "SECURE_TOKEN_PLACEHOLDER"

var localeId = 0
/**
 * These start empty and are separate from accessToken and refreshToken; nothing here copies values
 * between the two pairs.
 */
var newAccessToken = ""
var newRefreshToken = ""
var acknowledgementAccessToken = ""
var acknowledgementRefreshToken = ""
var newRefreshTokenEnabledUse = true       //Флаг разрешения в текущем цикле использования результата запроса обновления AccessToken

var deviceUUID = "CE987566-AEB3-4662-8068-A24206E321EB"
var deviceModel = "Samsung S10"
var deviceName = "Imperial"
var deviceOSVersion = "Android 10"
var deviceDescription = "Android-S10.128GB"
var deviceTokenFCM = ""

var id = 0
var login = ""
var password = ""
var phoneNumber = ""
var phoneNumberPublic = ""
var token = ""
var firstName = ""
var lastName = ""
var avatar: Bitmap? = null
/**
 * Each list is one shared ArrayList instance, so clearing or adding through any reference changes
 * it for all readers; inspektorsFiltered is a separate list from inspektors.
 */
var roles = arrayListOf<String>()
var inspektors = arrayListOf<InspektorObj>()
var inspektorsFiltered = arrayListOf<InspektorObj>()
var res = arrayListOf<ResObj>()
var selectedRes: ResObj? = null
var codeInsp = 0
var codeRes = 0
var currentLatitude = 0.0
var currentLongitude = 0.0
var userId = 0
var userInfo: UserInfoObj? = null
var userInfoById: UserInfoObj? = null
/**
 * Each index starts at 0, which is also a valid first position, so the default can't be told apart
 * from a real first choice.
 */
var selectedTaskIndex = 0
var selectedStreetIndex = 0
var selectedCityIndex = 0
var selectedHouseIndex = 0
var selectedFlatIndex = 0

var taskStatuses = arrayListOf<TaskStatusesObj>()
var tasksInfo = arrayListOf<TaskInfoObj>()
var selectedSettlmentCodePos = 0
var selectedSettlmentName = ""
var selectedStreetName = ""
var selectedStreetCode = 0
var selectedHouse = ""
var selectedFlat = ""
var scoresTotal = 0.0f
/**
 * A RealmList built with its constructor is unmanaged, so changes to it are not written to a Realm
 * by themselves.
 */
var flats = RealmList<Flat>()
var selectedInspektorObj: InspektorObj? = null
var uploadPhotoPath = ""
var updateMeterDataBulkTaskId = 0
/**
 * Stays null until some caller assigns it, so readers must deal with null.
 */
var preferencesHelper: PreferencesHelper? = null
val realmHelper: RealmHelper = RealmHelper()

var selectedTaskId = 0

var countryId = 1
var codeCity = "+380"
var localeAbbreviation = "ru"
var countryAbbreviation = "ru"

var birthday: Date? = null
var avatarUrl: String = ""
/**
 * Starts with 21 ids, 1 through 21 in order.
 */
var activeCategoriesId = arrayListOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21)

var countries = arrayListOf<CountryObj>()
var categories = arrayListOf<CategoryDouble>()
var categiriesIsEnabledEditing = true
var scoresComments = arrayListOf<ScoresCommentObj>()
var titleTask = ""            //Имя задачи
var descriptionTask = ""      //Описание задачи
var priceTask = 0             //Цена задачи
var workerCountTask = 0         //Кол-во воркеров
var dateTask: Date? = null             //Дата выполнения задачи
var startTimeTask: Date? = null        //Время начала
var finishTimeTask: Date? = null       //Время окончания
var offsetTimeTask = "03:00:00"    //Смещение времени по часовому поясу в ЧЧ:ММ:СС
var categoryIdTask = 0          //Код категории задачи
var orderIdTask = 0             //Код заказа (при создании корзины)
var dateCreateUtc: Date? = null      //Дата создания корзины
var latitudeTask = 0.0        //Широта
var longitudeTask = 0.0       //Долгота
var geocodeTask = ""          //Строка поиска адреса
var addressTask = ""          //Адрес выполнения задачи
var workers = arrayListOf<TaskWorkerObj>()         //Список воркеров
var taskListMode = TaskMode.AllTask
var selectedCountry: CountryObj? = null
var notifications = arrayListOf<NotificationObj>()
var chatRooms = arrayListOf<ChatRoomObj>()
var chatMessages = arrayListOf<ChatMessageObj>()
var chatPrivateMessages = arrayListOf<PrivateChatMessageObj>()
/**
 * The counters start at 0, and nothing here keeps them in step with the sizes of the lists above.
 */
var notificationCount = 0
var messageCount = 0
var commentCount = 0
