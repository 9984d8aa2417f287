/*
 * Base presenter that holds the shared bus, the data manager, the attached view and a list of Rx
 * subscriptions to cancel later. attachView stores the view and, when the view is fresh, runs
 * onModuleStart with the view's input parameters, then onAttach, then applies the client logo
 * settings. detachView calls beforeDetach, clears the view, disposes the collected subscriptions
 * and calls afterDetach. Subclasses register subscriptions through addToCleanup so that the next
 * detach cancels them.
 */
package com.lantelio.base.ui.mvp;

import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BasePresenterImpl<View extends BaseView>
		implements BasePresenter<View> {


	private SdkBus sdkBus;
	private DataManager dataManager;
	private View view;
	/**
	 * Filled by addToCleanup; each detach disposes the entries that are not already disposed.
	 */
	private List<Disposable> disposables;

	public BasePresenterImpl(SdkBus sdkBus, DataManager dataManager) {
		this.sdkBus = sdkBus;
		this.dataManager = dataManager;
		disposables = new ArrayList<>();
	}

	/**
	 * The two checks are independent: the banner is hidden when the show flag is false, and a
	 * non-null logo is passed to the view even in that case.
	 */
	private void configureClientLogo() {
		if (!getDataManager().getShowClientLogo()) {
			getView().hideLogoBanner();
		}
		if (getDataManager().getClientLogo() != null) {
			getView().showClientLogo(getDataManager().getClientLogo());
		}
	}

	@Override
	public void attachView(View view,boolean viewRecreated) {
		this.view = view;
		// On a fresh view, onModuleStart runs before onAttach, so subclasses already have their
		// input parameters applied when onAttach runs.
		if (viewRecreated) {
			onModuleStart(getView().getInParams());
		}
		onAttach(viewRecreated);
		if (viewRecreated) {
			configureClientLogo();
		}
	}

	/**
	 * Called in {@link BasePresenterImpl#attachView(BaseView, boolean)}
	 */
	protected abstract void onAttach(boolean viewRecreated);

	@Override
	public void detachView() {
		// beforeDetach still sees the view; afterDetach runs after the view is null and the
		// subscriptions are disposed.
		beforeDetach();
		// unsubscribing all Api calls to avoid memory leak & life cycle management
		view = null;
		for (Disposable disposable : disposables) {
			if (!disposable.isDisposed()) {
				disposable.dispose();
			}
		}
		afterDetach();
	}

	protected void beforeDetach() {
	}

	protected void afterDetach() {

	}

	@Override
	public void onModuleRestart() {
		//Dummy implementation
	}

	@Override
	public String getScreenTitle() {
		String screenTitle = getDataManager().getScreenTitle();
		// A null or empty title from the data manager falls back to a fixed default title.
		return (screenTitle == null || screenTitle.equals("")) ? "Video ID KYC" : screenTitle;
	}

	@Override
	public DataManager getDataManager() {
		return dataManager;
	}

	@Override
	public SdkBus getSdkBus() {
		return sdkBus;
	}

	@Override
	public View getView() {
		return view;
	}

	@Override
	public boolean isViewAttached() {
		return view != null;
	}

	protected void addToCleanup(Disposable... toAdd) {
		disposables.addAll(Arrays.asList(toAdd));
	}
}
