/*
 * Carries a map list and a starting index to BigMapActivity as a sticky event.
 */
package com.jalvaren.cocmaps;

import com.jalvaren.cocmaps.config.MapsCfgData;

public class BigMapMessageEvent {
	int position;
	MapsCfgData mapsCfgData;

	public BigMapMessageEvent(MapsCfgData mapsCfgData, int position){
		this.mapsCfgData = mapsCfgData;
		this.position = position;
	}
}
