/*
 * Holds the user's name and location for the profile line.
 */
package fi.torritor.tys;

public class Profile {
    public String username;
    public String location;
}
