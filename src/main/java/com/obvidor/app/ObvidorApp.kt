/*
 * Application that builds the object graph once per process, then starts threat syncing on a
 * main-thread scope that is never cancelled.
 */
package com.obvidor.app

import android.app.Application
import com.obvidor.app.di.AppComponent
import kotlinx.coroutines.MainScope

class ObvidorApp : Application() {
    lateinit var component: AppComponent
        private set

    override fun onCreate() {
        super.onCreate()
        component = AppComponent(this)
        component.syncManager.start(MainScope())
    }
}
