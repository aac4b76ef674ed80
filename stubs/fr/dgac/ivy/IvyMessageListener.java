// Ivy replacement.
package fr.dgac.ivy;

public interface IvyMessageListener {
	void receive(IvyClient client, String[] args);
}
