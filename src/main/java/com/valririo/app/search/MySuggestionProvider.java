/*
 * Serves recent search queries as suggestions, under the authority that SearchActivity also uses
 * to save them.
 */
package com.valririo.app.search;

import android.content.SearchRecentSuggestionsProvider;

public class MySuggestionProvider extends SearchRecentSuggestionsProvider {
    public MySuggestionProvider() {
        setupSuggestions("com.valririo.app.search.MySuggestionProvider", DATABASE_MODE_QUERIES);
    }
}
