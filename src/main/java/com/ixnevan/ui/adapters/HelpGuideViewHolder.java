/*
 * Caches the title TextView of one help guide row so a recycled row skips findViewById.
 */
package com.ixnevan.ui.adapters;

import android.widget.TextView;

final class HelpGuideViewHolder {
	TextView title;

	final HelpGuideAdapter owner;

	private HelpGuideViewHolder(HelpGuideAdapter helpGuideAdapter) {
		this.owner = helpGuideAdapter;
	}

	HelpGuideViewHolder(HelpGuideAdapter helpGuideAdapter, byte unused) {
		this(helpGuideAdapter);
	}
}
