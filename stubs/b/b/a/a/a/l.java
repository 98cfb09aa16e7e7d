// Stand-in for the billing client (a billing service, not rebuilt here): a purchase's details.
package b.b.a.a.a;

public class l {
}
