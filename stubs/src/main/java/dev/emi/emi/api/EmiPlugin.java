// Stand-in for the EMI API type of this name.
package dev.emi.emi.api;

public interface EmiPlugin {
	void register(EmiRegistry registry);
}
