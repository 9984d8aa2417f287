/*
 * Plays a bundled raw video in a VideoView and tells the host activity through
 * SplashVideoCallbacks when it is done. Normal completion, a player error, an exception during
 * setup or start, and one device-and-release combination that skips the video all end in
 * onVideoFinished. The player argument is null in every case except normal completion. The host
 * must implement the interface, which onAttach checks, and onPrepared starts playback once the
 * player is ready.
 */
package com.valririo.app.other;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;

public class SplashVideoFragment extends Fragment implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * Set in onAttach, which runs before onCreateView, so every later callback can use it.
     */
    private SplashVideoCallbacks callbacks;
    private VideoView videoView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SplashVideoCallbacks) {
            callbacks = (SplashVideoCallbacks) context;
        } else {
            // Attaching to a host without the interface fails at once instead of later during
            // playback.
            throw new ClassCastException("SplashScreenFragment needs to implement VideoCallbacks interface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash_screen, container, false);
        try {
            // For this manufacturer and release the video is skipped, and navigation starts while
            // the view is still being created.
            if (Build.MANUFACTURER.toLowerCase().contains("micromax") && Build.VERSION.RELEASE.equals("4.2.1")) {
                callbacks.onVideoFinished(null);
            } else {
                videoView = view.findViewById(R.id.splash_video);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // AUDIOFOCUS_NONE lets the video play without requesting audio focus, so other
                    // audio is not interrupted.
                    videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
                }
                // White shows until onPrepared starts playback and switches the background to
                // transparent.
                videoView.setBackgroundColor(Color.WHITE);
                videoView.setOnPreparedListener(this);
                getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
                videoView.setOnErrorListener(this);
                videoView.setOnCompletionListener(this);
                // The URI addresses the raw resource through the package name and the resource id.
                Uri video = Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + R.raw.splash_video_cshmall);
                videoView.setVideoURI(video);
                videoView.setZOrderOnTop(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            callbacks.onVideoFinished(null);
        }
        return view;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        try {
            videoView.start();
            videoView.setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            callbacks.onVideoFinished(null);

        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        callbacks.onVideoFinished(mp);
    }


    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        callbacks.onVideoFinished(null);
        // Returning true marks the error as handled, so the completion listener is not also called
        // and onVideoFinished fires once for the error.
        return true;
    }


    public interface SplashVideoCallbacks {
        void onVideoFinished(MediaPlayer mediaPlayer);
    }
}
