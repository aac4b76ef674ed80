// Ivy replacement.
package fr.dgac.ivy;

public class IvyException extends Exception {
}
