// Ivy replacement.
package fr.dgac.ivy;

/**
 * Has no members, unlike Ivy's client.
 */
public class IvyClient {
}
