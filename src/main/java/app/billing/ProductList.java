/*
 * Parses a JSON string into a list of products and keeps the parsed root object as well. Entries
 * of the products array that are not objects are skipped, and a missing array gives an empty list.
 * Product compares by value over id, type and offer token.
 */
package app.billing;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductList {
    public final JSONObject origin;
    public final ArrayList<Product> products;

    /**
     * Throws JSONException only when the string is not a JSON object; for example,
     * {"products":[1,{"productId":"x"}]} yields one product, because the numeric entry is skipped.
     */
    public ProductList(final String productList) throws JSONException {
        origin = new JSONObject(productList);
        var list = origin.optJSONArray("products");
        products = new ArrayList<>();
        if (list != null) {
            for (var i = 0; i < list.length(); i++) {
                var jsonObject = list.optJSONObject(i);
                if (jsonObject != null) {
                    products.add(new Product(jsonObject));
                }
            }
        }
    }

    public static final class Product {
        public final String productId;

        public final String productType;
        public final String offerToken;

        public Product(final JSONObject product) {
            productId = product.optString("productId");
            productType = product.optString("productType");
            String offerToken = product.optString("offerToken");
            // optString returns an empty string for a missing key. A missing or empty offerToken
            // therefore becomes null, while a missing id or type stays an empty string; equals
            // treats two null tokens as equal.
            this.offerToken = (true == offerToken.isEmpty()) ? null : offerToken;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Product)) return false;
            Product product = (Product) o;
            return productId.equals(product.productId) && productType.equals(product.productType) && Objects.equals(offerToken,
                    product.offerToken);
        }

        @Override
        public final int hashCode() {
            return Objects.hash(productId, productType, offerToken);
        }

        @Override
        public final String toString() {
            return String.format(
                    "{id: %s, type: %s, offer token: %s}",
                    productId,
                    productType,
                    offerToken
            );
        }
    }
}
