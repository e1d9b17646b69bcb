// Vault economy stand-in: balances kept in memory.
package net.milkbowl.vault.economy;

import java.util.*;

public class Economy{
	Map<String, Double> balances = new HashMap<>();
	/**
	 * Returns nothing, unlike Vault, which returns an EconomyResponse.
	 */
	public void depositPlayer(String playerName, double amount){
		System.out.println(playerName + " balance: " + balances.merge(playerName, amount, Double::sum));
	}
}
