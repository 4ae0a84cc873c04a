package com.pelmevex.app135356.classify.activity;

/**
 * The items of one category matching a search ("category_id", "kw"; "category_name", "search_total" and
 * "has_children" describe the category found).
 */
public class SearchResultListActivity extends ClassifyListActivity {
}
