package com.pelredex.itsagain.stock;

import com.pelredex.itsagain.Main;
import com.pelredex.itsagain.config.Report;

public class StockManager {
	
	/**
	 * Static, so callers need no StockManager instance.
	 */
	public static void AddReport(String reporter, String cible, String report) {
		// A null report has no reason; it is counted only while Stock_no_reason is true.
		if (report == null) {
			if (Main.getInstance().Stock_no_reason)
				Report.AddReportNoReason(cible);
		} else {
			Report.AddReportReason(reporter, cible, report);
		}
	}
	
}
