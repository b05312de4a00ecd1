package ltd.deepblue.eip.http.response;

import java.util.List;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

/** The rules that tell an invoice's category from its code. */
public class GetCategoryMatchConfigResponse extends ApiResponseBase {
    public CategoryMatchConfig Config;

    public CategoryMatchConfig getConfig() { return Config; }

    public static class CategoryMatchConfig {
        public List<CategoryMatch> CategoryMatchs;

        public List<CategoryMatch> getCategoryMatchs() { return CategoryMatchs; }
    }

    /** A code matching Regex is of the category CategoryCode. */
    public static class CategoryMatch {
        public String Regex;
        public String CategoryCode;
    }
}
