/*
 * Holds SKU details and purchases keyed by SKU. getPurchase returns null for an SKU with no
 * purchase, and getSkusOfType lists purchased SKUs whose itemType matches exactly, in HashMap
 * order.
 */
package com.ixnevan.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents an inventory
 *
 */
public final class Inventory {
	Map<String, SkuDetails> skuDetailsMap;
    Map<String, Purchase> purchaseMap;
    
    Inventory() {
        skuDetailsMap = new HashMap();
    	purchaseMap = new HashMap();
    }
     
    public final Purchase getPurchase(String sku) {
    	return purchaseMap.get(sku);
    }
    
    /**
     * Scans purchases, not skuDetailsMap, so SKUs that have details but no purchase are never
     * returned.
     */
    final List getSkusOfType(String itemType) {
    	List result = new ArrayList();
    	
    	for (Object obj : purchaseMap.values()) {
    		Purchase p = (Purchase) obj;
    		if (p.itemType.equals(itemType)) {
    			result.add(p.sku);
    		}
    	}
    	
    	return result;
    }
}
