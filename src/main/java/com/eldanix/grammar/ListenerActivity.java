/*
 * Callback contract with one method, Remove, which FavaActivity implements.
 */
package com.eldanix.grammar;

public interface ListenerActivity {
	public void Remove();
}
