/*
 * Application subclass whose onCreate only runs the framework's default startup.
 */
package br.com.veldanex.mundotv.Aplication

import android.app.Application

class CustomAplication : Application() {

    override fun onCreate() {
        super.onCreate()
    }


}
