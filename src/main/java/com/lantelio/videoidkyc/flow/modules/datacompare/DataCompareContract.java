/*
 * Defines the MVP contract for a step that checks whether two stored document scan results agree.
 * onModuleStart reads from string params which results to compare and which keys to check. On the
 * first attach, the presenter loads both results from the DataManager and compares them on an IO
 * thread. On the main thread it then posts either a module SUCCESS or a fatal error with code 222
 * to the SdkBus. onModuleStart must run before that first attach, because compare iterates lists
 * that only onModuleStart creates.
 */
package com.lantelio.videoidkyc.flow.modules.datacompare;

import android.util.Log;

import androidx.core.util.Pair;

import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;
import com.lantelio.base.flow.module.DocScanner;
import com.lantelio.base.flow.module.FlowModule;
import com.lantelio.base.ui.mvp.BasePresenter;
import com.lantelio.base.ui.mvp.BasePresenterImpl;
import com.lantelio.base.ui.mvp.BaseView;
import com.lantelio.base.ui.mvp.LoadingView;
import com.lantelio.base.util.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface DataCompareContract {
    interface DataComparePresenter extends BasePresenter<DataCompareView> {

    }

    interface DataCompareView extends BaseView, LoadingView {

    }

    // Note: these names must match the cases handled in DataComparePresenterImpl.match()

    enum MatchKey {
        /**
         * The constant names are the exact strings accepted in the all_match_keys and
         * atleast_one_match_keys params, which MatchKey.valueOf parses. Renaming a constant
         * rejects any configuration that uses the old name.
         */
        DOC_TYPE,
        DOB_FULL,
        DOB_YEAR,
        DOC_NO_FULL,
        DOC_NO_MASKED,
        PIN_CODE,
        NAME,
        ADDRESS,
        GENDER
    }

    class DataComparePresenterImpl extends BasePresenterImpl<DataCompareView> implements DataComparePresenter {
        private final String TAG = Util.getLogTag(this);

        /**
         * Indices of the two stored scan results to compare. Both default to 0, so with no params
         * the result at index 0 is compared with itself.
         */
        int docResultIndex1 = 0;
        int docResultIndex2 = 0;

        // inputs

        List<MatchKey> allMatchKeys;
        /**
         * Both key lists stay null until onModuleStart. If initUi ran first, compare would throw a
         * NullPointerException.
         */
        List<MatchKey> atleastOneMatchKeys;

        DataComparePresenterImpl(SdkBus sdkBus, DataManager dataManager) {
            super(sdkBus, dataManager);
        }

        @Override
        protected void onAttach(boolean firstTime) {
            // Without this guard, a later attach would rerun the comparison and post a second
            // module result.
            if (firstTime) {
                initUi();
            }
        }

        private void initUi() {
            // Observable.just evaluates its argument right away, so both results are fetched on
            // the calling thread. Only the comparison in map runs on Schedulers.io().
            addToCleanup(Observable.just(new Pair<>(
                    getDataManager().getDocScannerResult(docResultIndex1),
                    getDataManager().getDocScannerResult(docResultIndex2))
            ).map(new Function<Pair<DocScanner.DocScannerResult, DocScanner.DocScannerResult>, Boolean>() {
                @Override
                public Boolean apply(Pair<DocScanner.DocScannerResult, DocScanner.DocScannerResult> pair) {
                    return compare(pair.first, pair.second);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) {
                            getView().showLoading("Validating info...");
                        }
                    }).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean res) {
                            getView().hideLoading();
                            // true reports SUCCESS with no data. false raises fatal code 222,
                            // which ends the flow with the mismatch message.
                            if (res) {
                                // module success
                                getSdkBus().flowModuleResult.onNext(new FlowModule.FlowModuleResult(null, FlowModule.FlowModuleResult.Status.SUCCESS));
                            } else {
                                // module failure
                                getSdkBus().fatalException.onNext(new Pair<Integer, String>(
                                        222, "Aadhaar Card and Aadhaar QR Details do not match. Please initiate process with the same Aadhaar Card for OCR Scan and QR."));
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            throwable.printStackTrace();
                            Log.e(TAG, "initUi: OnError: " + throwable.getMessage(), throwable);
                            // Exceptions thrown while comparing, for example from substring in
                            // match, arrive here and are turned into a code and message by Util.
                            getSdkBus().fatalException.onNext(new Pair<Integer, String>(Util.getErrorCode(throwable), Util.getErrorMessage(throwable)));
                        }
                    }));
        }

        /**
         * Compares one field of the two results by exact string equality. A null value on either side
         * counts as a mismatch.
         */
        private boolean match(MatchKey matchKey, DocScanner.DocScannerResult firstResult, DocScanner.DocScannerResult secondResult) {
            Log.d(TAG, "match: Called.");
            Log.i(TAG, "match: Matching for key = " + matchKey);
            switch (matchKey) {
                case DOC_TYPE:
                    return matchAct(firstResult.getOcrField("doc_type"), secondResult.getOcrField("doc_type"));
                case DOB_FULL:
                    return matchAct(firstResult.getOcrField("dob"), secondResult.getOcrField("dob"));
                case DOB_YEAR:
                    // Only the year part of each dob value, as extracted by Util.getYearFromDate,
                    // is compared.
                    return matchAct(Util.getYearFromDate(firstResult.getOcrField("dob")), Util.getYearFromDate(secondResult.getOcrField("dob")));
                case DOC_NO_MASKED:
                    // Compares the last four characters of doc_no_1, so "123456789012" is compared
                    // as "9012". A value shorter than four characters makes substring throw, and
                    // the whole comparison ends in onError.
                    return matchAct(
                            firstResult.getOcrField("doc_no_1").substring(firstResult.getOcrField("doc_no_1").length() - 4),
                            secondResult.getOcrField("doc_no_1").substring(secondResult.getOcrField("doc_no_1").length() - 4));
                case DOC_NO_FULL:
                    return matchAct(firstResult.getOcrField("doc_no_1_full"), secondResult.getOcrField("doc_no_1_full"));
                case PIN_CODE:
                    return matchAct(firstResult.getOcrField("pin_code"), secondResult.getOcrField("pin_code"));
                case NAME:
                    return matchAct(firstResult.getOcrField("name"), secondResult.getOcrField("name"));
                case ADDRESS:
                    return matchAct(firstResult.getOcrField("address"), secondResult.getOcrField("address"));
                case GENDER:
                    return matchAct(firstResult.getOcrField("gender"), secondResult.getOcrField("gender"));
            }
            // Reached only for a constant that has no case above.
            return false;
        }

        /**
         * 1. returns false if either of left or right is null
         * 2. if both are not null, returns whether both strings are equal
         */
        private boolean matchAct(String left, String right) {
            Log.d(TAG, "matchAct: Called.");
            Log.i(TAG, "matchAct: Matching " + left + " and " + right);
            if (left == null) return false;
            if (right == null) return false;

            if (left.equals(right)) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Every primary key is checked with &=, which does not short-circuit, so each key is still
         * evaluated and logged after a mismatch. An empty primary list passes. Example: all =
         * [NAME, DOB_YEAR] and at least one = [PIN_CODE, GENDER]. If both primary keys match,
         * PIN_CODE differs and GENDER matches, the result is true.
         */
        private boolean compare(DocScanner.DocScannerResult firstResult, DocScanner.DocScannerResult secondResult) {
            boolean allPrimaryKey = true;
            for (MatchKey matchKey : allMatchKeys) {
                allPrimaryKey &= match(matchKey, firstResult, secondResult);
            }

            if (!allPrimaryKey) {
                return false;
            } else {
                // An empty secondary list adds no requirement. Without this branch the loop below
                // would find no match and return false.
                if (atleastOneMatchKeys.size() == 0) {
                    return true;
                } else {
                    boolean oneCorrectSecondaryKey = false;
                    for (MatchKey matchKey : atleastOneMatchKeys) {
                        oneCorrectSecondaryKey |= match(matchKey, firstResult, secondResult);
                    }

                    return oneCorrectSecondaryKey;
                }
            }
        }

        @Override
        public void onModuleBack() {

        }

        @Override
        public void onModuleStart(Map<String, String> params) {
            // A missing index defaults to 0. A non-numeric value throws NumberFormatException.
            docResultIndex1 = params.get("doc_result_index_1") != null ? Integer.parseInt(params.get("doc_result_index_1")) : 0;
            docResultIndex2 = params.get("doc_result_index_2") != null ? Integer.parseInt(params.get("doc_result_index_2")) : 0;

            // The lists are rebuilt on every start, so keys from an earlier start do not carry
            // over.
            allMatchKeys = new ArrayList<>();
            String allMatchKeysStr = params.get("all_match_keys");
            if (allMatchKeysStr != null) {
                // Names are split on commas with no trimming. "NAME, GENDER" yields " GENDER",
                // which valueOf rejects with IllegalArgumentException. An empty string splits to
                // one empty name and throws the same way. A duplicate name is simply checked
                // twice.
                String[] allMatchKeysStrArr = allMatchKeysStr.split(",");
                for (String matchKeyName : allMatchKeysStrArr) {
                    allMatchKeys.add(MatchKey.valueOf(matchKeyName));
                }
            }

            atleastOneMatchKeys = new ArrayList<>();
            String atleastOneMatchKeysStr = params.get("atleast_one_match_keys");
            if (atleastOneMatchKeysStr != null) {
                String[] atleastOneMatchKeysStrArr = atleastOneMatchKeysStr.split(",");
                for (String matchKeyName : atleastOneMatchKeysStrArr) {
                    atleastOneMatchKeys.add(MatchKey.valueOf(matchKeyName));
                }
            }
        }
    }
}
