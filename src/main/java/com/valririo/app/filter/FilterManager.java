/*
 * Holds filter state as one lazily created singleton: selected lists track in-progress choices,
 * saved lists the choices last applied, and plain strings the single choices for type, price,
 * validity and seller type. It also turns these into the parameter strings
 * FilterActivity.applyFilter sends, and reset wipes selections and saved copies together.
 */
package com.valririo.app.filter;

import android.text.TextUtils;

import com.valririo.app.networkapi.model.Captions;
import com.valririo.app.utilities.ListUtils;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.HashMap;

public class FilterManager {
    public ArrayList<Captions> priceCaptions;
    public ArrayList<Captions> validityCaptions;
    /**
     * Selected lists change through the add and remove methods; saved lists only through the
     * addSaved methods that applyFilter calls, and onBackPressed compares the two by size.
     */
    public ArrayList<String> selectedStoreIds;
    public ArrayList<String> selectedAlphabets;
    public ArrayList<String> selectedCategoryIds;
    public ArrayList<Captions> typeCaptions;
    public ArrayList<Captions> sellerTypeCaptions; public ArrayList<String> savedStoreIds;
    public ArrayList<String> savedCategoryIds;
    public ArrayList<String> savedAlphabets;    public ArrayList<AbstractFlexibleItem> categoryItems;
    public ArrayList<AbstractFlexibleItem> storeItems;    public boolean filterApplied = false;
    public String sellerType;
    public String price;
    public String type;

    /**
     * Tag last passed to setCurrentFragment; resetFilter uses it to find the fragment to clear.
     */
    private String currentFragment;
    public String validity;
    public static FilterManager instance;

    public FilterManager() {
        categoryItems = new ArrayList<>();
        storeItems = new ArrayList<>();
        priceCaptions = new ArrayList<>();
        validityCaptions = new ArrayList<>();
        typeCaptions = new ArrayList<>();
        sellerTypeCaptions = new ArrayList<>();
        selectedStoreIds = new ArrayList<>();
        selectedAlphabets = new ArrayList<>();
        selectedCategoryIds = new ArrayList<>();
        savedStoreIds = new ArrayList<>();
        savedCategoryIds = new ArrayList<>();
        savedAlphabets = new ArrayList<>();
    }

    /**
     * Empties the selected and saved lists and blanks the four choice strings; caption lists, item
     * lists and currentFragment stay as they are.
     */
    private void clearSelections() {
        if (ListUtils.isNotEmpty(selectedCategoryIds)) selectedCategoryIds.clear();
        if (ListUtils.isNotEmpty(selectedStoreIds)) selectedStoreIds.clear();
        if (ListUtils.isNotEmpty(savedStoreIds)) savedStoreIds.clear();
        if (ListUtils.isNotEmpty(savedCategoryIds)) savedCategoryIds.clear();
        if (ListUtils.isNotEmpty(selectedAlphabets)) selectedAlphabets.clear();
        if (ListUtils.isNotEmpty(savedAlphabets)) savedAlphabets.clear();
        type = "";
        validity = "";
        price = "";
        sellerType = "";
    }

    /**
     * Creates the instance on first call and returns that same one afterwards unless instance is
     * reassigned.
     */
    public static FilterManager getInstance() {
        if (instance == null) instance = new FilterManager();
        return instance;
    }

    public void addAlphabet(String alphabet) {
        selectedAlphabets.add(alphabet);
        // The field is replaced by what ListUtils.removeDuplicates returns; every add method below
        // follows the same pattern, which keeps the sizes onBackPressed compares from counting
        // repeats.
        selectedAlphabets = ListUtils.removeDuplicates(selectedAlphabets);
    }

    public void addSavedAlphabet(String alphabet) {
        savedAlphabets.add(alphabet);
        savedAlphabets = ListUtils.removeDuplicates(savedAlphabets);
    }
    void addSavedCategory(String category) {
        savedCategoryIds.add(category);
        savedCategoryIds = ListUtils.removeDuplicates(savedCategoryIds);
    }
    void addSavedStore(String store) {
        savedStoreIds.add(store);
        savedStoreIds = ListUtils.removeDuplicates(savedStoreIds);
    }
    public void addCategory(String category) {
        selectedCategoryIds.add(category);
        selectedCategoryIds = ListUtils.removeDuplicates(selectedCategoryIds);
    }
    public void addStore(String store) {
        selectedStoreIds.add(store);
        selectedStoreIds = ListUtils.removeDuplicates(selectedStoreIds);
    }
    
    /**
     * Returns null with no letters, an empty string when "All" is among them, otherwise a comma
     * join, e.g. "A","C" gives "A,C".
     */
    String getAlphabetParam() {
        if (ListUtils.isNotEmpty(selectedAlphabets)) {
           return selectedAlphabets.contains("All") ? "" : TextUtils.join(",", selectedAlphabets);
        }
        return null;
    }

    /**
     * Unlike getStoreParam and getAlphabetParam, this returns an empty string, not null, when
     * nothing is selected.
     */
    String getCategoryParam() {
        if (ListUtils.isNotEmpty(selectedCategoryIds)) {
            return TextUtils.join(",", selectedCategoryIds);
        }
        return "";
    }

    /**
     * sellerType, price and validity are read from the singleton while categories come from this
     * object; the two agree only when called on the singleton. Choices StringUtils.hasValue
     * rejects are left out.
     */
    public HashMap<String, String> getFilterParams() {
        HashMap<String, String > data = new HashMap<>();
        if (StringUtils.hasValue(FilterManager.getInstance().sellerType))
            data.put("seller_type", FilterManager.getInstance().sellerType);
        if (StringUtils.hasValue(FilterManager.getInstance().price))
            data.put("price", FilterManager.getInstance().price);
        if (StringUtils.hasValue(FilterManager.getInstance().validity))
            data.put("validity", FilterManager.getInstance().validity);

        // Comma-joined, as the other filter types send them. For example "3","7" gives
        // "category_ids[]" = "3,7".
        if (ListUtils.isNotEmpty(selectedCategoryIds))
            data.put("category_ids[]", getCategoryParam());
        return data;
    }

    /**
     * One "&category[]=" pair per id in list order, e.g. "3","7" give
     * "&category[]=3&category[]=7"; null when the list is empty.
     */
    String getCategoryQuery() {
        if (selectedCategoryIds.size() > 0) {
            int catSize = selectedCategoryIds.size();
            StringBuilder param = new StringBuilder();
            for (int j = 0; j < catSize; ++j) {
                param.append("&category[]=");
                param.append(selectedCategoryIds.get(j));
            }
            return param.toString();
        }
        return null;
    }
    String getStoreParam() {
        if (ListUtils.isNotEmpty(selectedStoreIds))
            return TextUtils.join(",", selectedStoreIds);
        return null;
    }
    public void removeAlphabet(String alphabet) {
        // List.remove(Object) drops the first equal entry.
        if (selectedAlphabets.contains(alphabet)) selectedAlphabets.remove("" + alphabet);
    }

    /**
     * Clears filterApplied before wiping selections; FilterActivity.resetFilter calls this.
     */
    public void reset() {
        setFilterApplied(false);
        clearSelections();
    }

    String getCurrentFragment() {
        return currentFragment;
    }

    public void removeCategory(String id) {
        // id is a String, so the Object overload of remove runs and drops the first equal entry,
        // doing nothing if absent.
        selectedCategoryIds.remove(id);
    }
    public void removeStore(String id) {
        selectedStoreIds.remove(id);
    }

    public void setCurrentFragment(String currentFragment) {
        this.currentFragment = currentFragment;
    }

    /**
     * The setter is package-private while filterApplied itself is public; applyFilter sets it true
     * and reset sets it false.
     */
    void setFilterApplied(boolean filterApplied) {
        this.filterApplied = filterApplied;
    }

}
