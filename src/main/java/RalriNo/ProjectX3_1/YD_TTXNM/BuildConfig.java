package RalriNo.ProjectX3_1.YD_TTXNM;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
