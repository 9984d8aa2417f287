package com.valririo.app.util

import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

/**
 * Checks the store for an app update, starts the request by priority, and prompts to install once
 * it has downloaded.
 */
object AppUpdateManager {
    private const val APP_UPDATE_DOWNLOADED = 11

    @JvmStatic
    fun checkForUpdate(activity: AppCompatActivity, v: View) {
        // Creates instance of the manager.
        val appUpdateManager = AppUpdateManagerFactory.create(activity)
        // Returns a task that checks for an update.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // Checks the availability of an update once the task succeeds.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            Log.e("InAppUpdateManager","appUpdateInfoTask Listener :: ${appUpdateInfo.updateAvailability()}")
            when (appUpdateInfo.updateAvailability()) {
                // Update available
                2 -> {
                    Log.e("InAppUpdateManager","***** Update is Available ** ")
                    // Create a listener to track request state updates.
                    registerInstallListener(appUpdateManager, v)
                    Log.e("InAppUpdateManager","Update Priority = ${appUpdateInfo.updatePriority()}")
                    // The priority selects the update type: 0 flexible, 1 immediate.
                    when(appUpdateInfo.updatePriority()){
                        0 ->{
                            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, activity, AppUpdateOptions.newBuilder(0).build(), 236)
                        }
                        1 ->{
                            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, activity, AppUpdateOptions.newBuilder(1).build(), 236)
                        }
                    }
                }
                // Update already in progress
                3->{
                    Log.e("InAppUpdateManager","***** Update in Progress *****")
                    // Prompt once downloaded; resume an interrupted immediate update, or wait for a flexible
                    // download to finish.
                    if (appUpdateInfo.installStatus() == APP_UPDATE_DOWNLOADED) {
                        showUpdateSnackbar(appUpdateManager,v)
                    } else if (appUpdateInfo.updatePriority() == 1) {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, activity, AppUpdateOptions.newBuilder(1).build(), 236)
                    } else {
                        registerInstallListener(appUpdateManager, v)
                    }
                }
            }
        }
    }

    /**
     * Prompts once the download has finished; the listener is removed once the request reaches a
     * final state.
     */
    private fun registerInstallListener(appUpdateManager: com.google.android.play.core.appupdate.AppUpdateManager, v: View) {
        appUpdateManager.registerListener(object : InstallStateUpdatedListener {
            override fun onStateUpdate(state: InstallState) {
                // Log the state and prompt once the download has finished.
                Log.e("InAppUpdateManager","state = $state")
                if(state.installStatus()== APP_UPDATE_DOWNLOADED){
                    showUpdateSnackbar(appUpdateManager,v)
                }
                when (state.installStatus()) {
                    APP_UPDATE_DOWNLOADED, InstallStatus.INSTALLED, InstallStatus.FAILED, InstallStatus.CANCELED ->
                        appUpdateManager.unregisterListener(this)
                }
            }
        })
    }

    /**
     * Shows a [Snackbar] to prompt the user to install the latest downloaded update.
     */
    private fun showUpdateSnackbar(appUpdateManager: com.google.android.play.core.appupdate.AppUpdateManager, v: View) {
       val snackbar =  Snackbar.make(v, "An update has just been downloaded.", -2)
       snackbar.setAction("Update Now") { view -> completeUpdate(appUpdateManager,view) }
        snackbar.show()
    }

    /**
     * Requests completion (installation) of an already downloaded update.
     */
    private fun completeUpdate(appUpdateManager: com.google.android.play.core.appupdate.AppUpdateManager, v: View) {
        appUpdateManager.completeUpdate()
    }
}
