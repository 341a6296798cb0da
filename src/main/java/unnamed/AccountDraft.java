package unnamed;

/**
 * An account as the settings editor holds it while it is added or edited: a null id is an account not stored yet.
 * label is the account's name and host its server addresses (a comma list); an edited account starts with an
 * empty password, which keeps the stored one.
 */
public final class AccountDraft {
    public final String id;
    public final String label;
    public final String host;
    public final String username;
    public final String password;
    public final AccountKind kind;

    public AccountDraft(String id, String label, String host, String username, String password, AccountKind kind) {
        this.id = id;
        this.label = label;
        this.host = host;
        this.username = username;
        this.password = password;
        this.kind = kind;
    }

    /** The draft of a stored account, to edit it. */
    public static AccountDraft of(AccountRecord account) {
        return new AccountDraft(account.getId(), account.getName(), account.getHosts(), account.getUsername(), "",
                AccountKind.valueOf(account.getKind()));
    }

    /** This draft with one field ("label", "host", "username" or "password") set to value. */
    public AccountDraft with(String field, String value) {
        return new AccountDraft(id, field.equals("label") ? value : label, field.equals("host") ? value : host,
                field.equals("username") ? value : username, field.equals("password") ? value : password, kind);
    }
}
