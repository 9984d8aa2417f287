package com.valririo.app.util

import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.a
import com.google.android.play.core.appupdate.b
import com.google.android.play.core.appupdate.c
import com.google.android.play.core.appupdate.d
import com.google.android.play.core.install.InstallState

/**
 * Checks the store for an app update, starts the request by priority, and prompts to install once
 * it has downloaded.
 */
object AppUpdateManager {
    private const val APP_UPDATE_DOWNLOADED = 11

    @JvmStatic
    fun checkForUpdate(activity: AppCompatActivity, v: View) {
        // Creates instance of the manager.
        val appUpdateManager = c.a(activity)
        // Returns a task that checks for an update.
        val appUpdateInfoTask = appUpdateManager.c()
        // Checks the availability of an update once the task succeeds.
        appUpdateInfoTask.c { appUpdateInfo: a ->
            Log.e("InAppUpdateManager","appUpdateInfoTask Listener :: ${appUpdateInfo.b()}")
            when (appUpdateInfo.b()) {
                // Update available
                2 -> {
                    Log.e("InAppUpdateManager","***** Update is Available ** ")
                    // Create a listener to track request state updates.
                    appUpdateManager.d{ state: InstallState ->
                        // Log the state and prompt once the download has finished.
                        Log.e("InAppUpdateManager","state = $state")
                        // Only the downloaded state shows the prompt. Every other state is only
                        // logged.
                        if(state.c()== APP_UPDATE_DOWNLOADED){
                            showUpdateSnackbar(appUpdateManager,v)
                        }
                    }
                    Log.e("InAppUpdateManager","Update Priority = ${appUpdateInfo.c()}")
                    // The priority selects the update type: 0 flexible, 1 immediate.
                    when(appUpdateInfo.c()){
                        0 ->{
                            appUpdateManager.a(appUpdateInfo, activity, d.c(0).a(), 236)
                        }
                        1 ->{
                            appUpdateManager.a(appUpdateInfo, activity, d.c(1).a(), 236)
                        }
                    }
                }
                // Update already in progress
                3->{
                    Log.e("InAppUpdateManager","***** Update in Progress *****")
                    // This path goes straight to the prompt and registers no state listener.
                    showUpdateSnackbar(appUpdateManager,v)
                }
            }
        }
    }

    /**
     * Shows a [Snackbar] to prompt the user to install the latest downloaded update.
     */
    private fun showUpdateSnackbar(appUpdateManager: b, v: View) {
       val snackbar =  Snackbar.m0(v, "An update has just been downloaded.", -2)
       snackbar.o0("Update Now") { view -> completeUpdate(appUpdateManager,view) }
        snackbar.X()
    }

    /**
     * Requests completion (installation) of an already downloaded update.
     */
    private fun completeUpdate(appUpdateManager: b, v: View) {
        appUpdateManager.b()
    }
}
