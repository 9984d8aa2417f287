/*
 * View holder type for do's and don'ts rows, constructed with a null view and a null adapter.
 */
package com.valririo.app.store.view;

import com.valririo.app.util.recyclerview.BaseViewHolder;

public class DosAndDontsItem$DosAndDontsVH extends BaseViewHolder {

        protected DosAndDontsItem$DosAndDontsVH() {
            super(null, null);
        }
    }
