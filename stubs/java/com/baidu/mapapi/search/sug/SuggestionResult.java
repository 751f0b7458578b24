// Stand-in for Baidu search SDK com.baidu.mapapi.search.sug.SuggestionResult: place names suggested for a keyword.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {

    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
    }

    private final List<SuggestionInfo> allSuggestions;

    /** An empty list is RESULT_NOT_FOUND with no list. */
    SuggestionResult(List<SuggestionInfo> suggestions) {
        boolean found = !suggestions.isEmpty();
        allSuggestions = found ? suggestions : null;
        error = found ? ERRORNO.NO_ERROR : ERRORNO.RESULT_NOT_FOUND;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return allSuggestions;
    }
}
