package com.pelredex.itsagain.stock;

public class StockManager {
	
	/**
	 * Static, so callers need no StockManager instance.
	 */
	public static void AddReport(String reporter, String cible, String report) {
	}
	
}
