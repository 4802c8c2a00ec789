// Stand-in for the TopOn (AnyThink) ad-source status listener type: no ad sources exist, so nothing is reported.
package com.anythink.core.api;

public interface ATAdSourceStatusListener {
}
