package bcs.pro.icontroller

import android.app.Application

import bcs.pro.icontroller.Processing.MyMigration

import io.realm.Realm
import io.realm.RealmConfiguration

/**
 * The app's start: opens Realm with schema version 4 and the migration that brings older stores up
 * to it.
 */
class IControllerApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Realm.init(this)
        val config = RealmConfiguration.Builder()
            .schemaVersion(4)
            .migration(MyMigration())
            .build()
        Realm.setDefaultConfiguration(config)
    }
}
