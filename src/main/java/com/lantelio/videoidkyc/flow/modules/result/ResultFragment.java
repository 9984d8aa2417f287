/*
 * Shows the flow's outcome as an icon and a message, which ResultPresenterImpl sets through the
 * ResultView methods. injectMvpDependencies builds DaggerResultComponent from the activity's
 * SdkComponent to supply the presenter. onCreateView inflates the layout and looks up the three
 * views; the setters throw NullPointerException if they are called before that. onBackPressed
 * always returns true.
 */
package com.lantelio.videoidkyc.flow.modules.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.lantelio.base.di.FragmentScope;
import com.lantelio.base.ui.FragmentComponent;
import com.lantelio.base.ui.base.BaseActivity;
import com.lantelio.base.ui.mvp.MvpFragment;
import com.lantelio.videoidkyc.R;
import com.lantelio.videoidkyc.flow.modules.result.ResultContract.ResultPresenter;
import com.lantelio.videoidkyc.flow.modules.result.ResultContract.ResultPresenterImpl;
import com.lantelio.videoidkyc.flow.modules.result.ResultContract.ResultView;

import dagger.Binds;
import dagger.Module;

public class ResultFragment extends MvpFragment<ResultView, ResultPresenter> implements ResultView {

    @Override
    protected void injectMvpDependencies(BaseActivity activity) {
        DaggerResultComponent.builder().sdkComponent(activity.getSdkComponent()).build().inject(this);
    }

    private AppCompatImageView iconIv;
    private TextView messageTv;
    private AppCompatImageView iconIvFatal;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vikyc_fragment_result, container, false);
        // Fills the view fields here, before the presenter can call any setter.
        initUi(view);
        return view;
    }

    private void initUi(View view) {
        iconIv = view.findViewById(R.id.iconIv);
        messageTv = view.findViewById(R.id.messageTv);
        iconIvFatal = view.findViewById(R.id.iconIvFatal);
    }

    @Override
    public int getClientLogoIvResId() {
        return R.id.clientLogoIv;
    }

    @Override
    public int getBannerView() {
        return R.id.banner;
    }

    @Override
    public boolean onBackPressed() {
        // Disable back buttons here.
        return true;
    }

    @Override
    public boolean passActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false for every request and result code.
        return false;
    }

    @Override
    public void setIcon(int iconRes) {
        iconIv.setImageResource(iconRes);
    }

    @Override
    public void setIconFatal(int iconRes) {
        // Shows the fatal icon in place of the normal one. Nothing in this class makes iconIv
        // visible again, so it stays gone for this view.
        iconIvFatal.setVisibility(View.VISIBLE);
        iconIvFatal.setImageResource(iconRes);
        iconIv.setVisibility(View.GONE);
    }

    @Override
    public void setMessage(@StringRes int message) {
        // Uses the base class's activity field, which must be set when the presenter calls this.
        messageTv.setText(activity.getString(message));
    }

    @Override
    public void setMessage(String error) {
        messageTv.setText(error);
    }

    /**
     * Implemented by DaggerResultComponent, which supplies the inject method this interface
     * inherits from FragmentComponent.
     */
    @FragmentScope
    interface ResultComponent extends FragmentComponent<ResultFragment> {

    }

    /**
     * Binds ResultPresenterImpl as ResultPresenter for any graph that includes this module.
     * DaggerResultComponent does not use it and constructs the implementation directly.
     */
    @Module
    public static abstract class DiModule {
        @Binds
        public abstract ResultPresenter presenter(ResultPresenterImpl presenterImpl);
    }

}
