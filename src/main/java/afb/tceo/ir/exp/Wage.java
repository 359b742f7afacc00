/*
 * Computes designer and watcher fees from a year key (90 to 95), a 1-based building type and an
 * area in square meters, using per-year rate tables. The constructor resolves a building category
 * through Functions and runs calcWage once to store both base fees, and the getters read or
 * rescale those fees. Detail methods split a fee into five parts by category percentages, or by
 * per-meter amounts for year 93. Stage methods split the watcher fee over six payment stages
 * chosen by area. An unlisted year leaves every result zero.
 */
package afb.tceo.ir.exp;

import java.text.DecimalFormat;

public class Wage {
	//type of buildings
	private int[] price_per_meter_90 = {2719000, 2961000, 3403000, 3744000, 4085000, 4591000, 4934000};
	/**
	 * Per-square-meter rates, one per building type, indexed by building_type-1, so valid types
	 * are 1 to 7. For example, type 2 pays 69880 per meter for watching.
	 */
	private int[] watcher_rights_90 = {62265, 69880, 84394, 96535, 118057, 129007, 135685};
	private int[] design_rights_90 = {51117,57147, 69081, 78998, 96406, 105593, 111015};
	/**
	 * Four rows indexed by building_category-1. Each row holds five shares that sum to 100, such
	 * as 6+43+35+10+6.
	 */
	private float[][] watchers_percent_90 = {
			{6, 43, 35, 10, 6} , { 7, 36, 34, 15, 8} , { 8, 33, 33, 15.5f, 10.5f} , { 9, 31, 30.5f, 18.5f, 11}
	};
	private float[][] Designers_percent_90 = {
			{6, 43, 35, 10, 6} , { 7, 36, 34, 15, 8} , { 8, 33, 33, 15.5f, 10.5f} , { 9, 31, 30.5f, 18.5f, 11}
	};
	/**
	 * Row 0 applies below 1000 square meters and row 1 from 1000 up. Each row holds the six payment
	 * stages and sums to 100: 40+0+0+40+0+20 and 25+20+0+40+0+15.
	 */
	private float[][] stages_90 = {
			//2 different situations : less and more than 1000m2
			{40, 0, 0, 40, 0, 20} , { 25, 20, 0, 40, 0, 15}
	};
	
	//type of buldings
	private int[] price_per_meter_91 = {3263000, 3553000, 4084000, 4493000, 4902000, 5509000, 5921000};
	/**
	 * Same layout as year 90: seven rates, one per building type.
	 */
	private int[] watcher_rights_91 = {74722, 83850, 101283, 115919, 141667, 154802, 162827};
	private int[] design_rights_91 = {61344, 68572, 82905, 94802, 115687, 126707, 133222};
	private float[][] watchers_percent_91 = {
				{6, 43, 35, 10, 6} , { 7, 36, 34, 15, 8} , { 8, 33, 33, 15.5f, 10.5f} , { 9, 31, 30.5f, 18.5f, 11}
		};
	private float[][] Designers_percent_91 = {
				{6, 43, 35, 10, 6} , { 7, 36, 34, 15, 8} , { 8, 33, 33, 15.5f, 10.5f} , { 9, 31, 30.5f, 18.5f, 11}
		};
	private float[][] stages_91 = {
				{40, 0, 0, 40, 0, 20} , { 25, 20, 0, 40, 0, 15} 
		};
	
	//type of buldings
	private int[] price_per_meter_92 = {4568200, 4974200, 5717600, 6290200, 6862800, 7712600, 8289400};
	private int[] watcher_rights_92 = {104612, 117391, 141796, 162287, 198335, 216724, 227958};
	private int[] design_rights_92 = {85882, 96002, 116067, 132723, 161962, 177390, 186512};
	/**
	 * From this year on, row 3 reads 34 and 32 instead of 33 and 33, and it still sums to 100.
	 */
	private float[][] watchers_percent_92 = {
			{6,		43,		35,		10,		6} ,
			{7,		36,		34,		15,		8},
			{8,		34,		32,		15.5f,	10.5f},
			{9,		31,		30.5f,	18.5f,	11}
		};
	private float[][] Designers_percent_92 = {
			{6,		43,		35,		10,		6} ,
			{7,		36,		34,		15,		8},
			{8,		34,		32,		15.5f,	10.5f},
			{9,		31,		30.5f,	18.5f,	11}
		};
	private float[][] stages_92 = {{40, 0, 0, 40, 0, 20} , { 25, 20, 0, 40, 0, 15} };
	
	//type of buldings
	private int[] price_per_meter_93 = {5710250, 6217750, 7147000, 7862750, 8578500, 9640750, 10361750};
	private int[] watcher_rights_93 = {130765, 146739, 177250, 202860, 247920, 270900, 284946};
	private int[] design_rights_93 = {107350, 120000, 145085, 165905, 202450, 221735, 233140};
	private float[][] watchers_percent_93 = {
				{6,		43,		35,		10,		6} ,
				{7,		36,		34,		15,		8},
				{8,		34,		32,		15.5f,	10.5f},
				{9,		31,		30.5f,	18.5f,	11}
		};
	
			/**
			 * Read only by getDesignersPercents. The year 93 designer split uses
			 * Designers_percent_93_per_meter instead.
			 */
			private float[][] Designers_percent_93 = {
					{6,		43,		35,		10,		6} ,
					{7,		36,		34,		15,		8},
					{8,		34,		32,		15.5f,	10.5f},
					{9,		31,		30.5f,	18.5f,	11}
			};



	//amounts per square meter on building type
	private float[][] watchers_percent_93_per_meter = {
				{ 7900, 56265, 45800, 13000, 7800 },
				{ 10339, 52800, 49800, 22000, 11800 },
				{ 14200, 60300, 56700, 27500, 18550 },
				{ 16230, 68975, 64915, 31440, 21300 },
				{ 22315, 76855, 75615, 45865, 27270 },
				{ 24400, 83900, 82600, 50200, 29800 },
				{ 25645, 88335, 86900, 52715, 31350 }
		};
	//constant values on building type
	private float[][] Designers_percent_93_per_meter = {
			{ 6440, 46160, 37570, 10740, 6440 },
			{ 8400, 43200, 40800, 18000, 9600 },
			{ 11605, 49330, 46425, 22490, 15235 },
			{ 13270, 56410, 53090, 25715, 17420 },
			{ 18220, 62760, 61750, 37450, 22270 },
			{ 19950, 68740, 67630, 41020, 24395 },
			{ 20980, 72270, 71110, 43135, 25645 }
	};        
	
	/**
	 * Same rows as years 90 to 92.
	 */
	private float[][] stages_93 = { { 40 , 0, 0, 40 , 0, 20 } , { 25 , 20, 0, 40, 0, 15 } };
	
	
	
	//type of buldings
	private int[] price_per_meter_94 = {6566800, 7150400, 8219000, 9042000, 9865000, 11086900, 11916000};
	private int[] watcher_rights_94 = {150380, 168752, 203831, 233309, 285098, 311543, 327715};
	private int[] design_rights_94 = {123455, 138000, 166845, 190807, 232814,254998, 268130};
	private float[][] watchers_percent_94 = {
			{ 6,	43, 	35, 	10, 	6 } , { 7, 	36, 	34, 	15, 	8 }, { 8, 	34, 	32, 	15.5f, 	10.5f}, { 9, 	31, 	30.5f, 	18.5f, 	11}
	};


	private float[][] Designers_percent_94 = {
			{ 6,	43, 	35, 	10, 	6 } , { 7, 	36, 	34, 	15, 	8 }, { 8, 	34, 	32, 	15.5f, 	10.5f}, { 9, 	31, 	30.5f, 	18.5f, 	11}
	};
	
	//pay stages  -- 2 situation as rows  -- 6 columns for 6 payment stages
	private float[][] stages_94 = {
			{50, 	10, 	10, 	10, 	10, 	10}, 
			{50, 	10, 	10, 	10, 	10, 	10}
	};


	private int[] price_per_meter_95 = {		7735044,8169696,10055817,11448161,12685800,14464906,16244012};
	private int[] watcher_rights_95 = {		177137,192805,249384,295363,366620,406464,446710};
	private int[] design_rights_95 = {		145423,157675,204133,241556,299385,332693,365490};

	private float[][] watchers_percent_95 =
	{
			{		6,						43,						35,						10,						6},
			{		7,						36,						34,						15,						8},
			{		8,						34,						32,						15.5f,					10.5f},
			{		9,						31,						30.5f,					18.5f,					11},
	};

	private float[][] Designers_percent_95 =
	{
	{		6,						43,						35,						10,						6},
	{		7,						36,						34,						15,						8},
	{		8,						34,						32,						15.5f,					10.5f},
	{		9,						31,						30.5f,					18.5f,					11},
	};
	
	/**
	 * Both rows are equal here and in stages_94, so for years 94 and 95 the 1000 meter threshold
	 * changes no stage amount.
	 */
	private float[][] stages_95 = {
			{50, 	10, 	10, 	10, 	10, 	10}, 
			{50, 	10, 	10, 	10, 	10, 	10}
	};

	
	
	private int year;  //the year of measuring wage
	
	private int building_type; // index of the building type (1-based)
	private int building_category; // building category id taken from Functions
	double meter; //the meterage of building
	/**
	 * Base fees set by calcWage. They stay 0 for an unlisted year or a zero area.
	 */
	private double return_design_value = 0;
	private double return_watcher_value = 0;
	
	/**
	 * Same format as the display screen, used by the string getters.
	 */
	DecimalFormat df = new DecimalFormat("#,###"); 
	
	public Wage(int year, int building_type, double meter){
		this.year=year;
		this.meter = meter;
		this.building_type=building_type;
		// The category indexes the four-row percent tables, so it must come out between 1 and 4.
		this.building_category = Functions.getBuildingCategoryIdByIndex(building_type);
		
		// The fees are computed once here, so the getters reflect the year, type and meter given
		// at construction.
		calcWage();
	}
	
	/**
	 * Each fee is rate times area. For example, year 92, type 2 and 100 meters give a design fee
	 * of 96002*100 = 9,600,200 and a watching fee of 117391*100 = 11,739,100. A type outside 1 to
	 * 7 throws ArrayIndexOutOfBoundsException.
	 */
	private void calcWage(){
		if (year==90) {
			return_design_value = 	design_rights_90[building_type-1]*meter;		// design wage payment	
			return_watcher_value = watcher_rights_90[building_type-1]*meter;		// watching wage payment
		}else if (year==91) {
			return_design_value = 	design_rights_91[building_type-1]*meter;		// designer wage payment
			return_watcher_value =  watcher_rights_91[building_type-1]*meter;		// watching wage payment
		}else if (year==92) {
			return_design_value = 	design_rights_92[building_type-1]*meter;		// designer wage payment
			return_watcher_value =  watcher_rights_92[building_type-1]*meter;		// watching wage payment
		}else if (year==93) {
			return_design_value = 	design_rights_93[building_type-1]*meter;		// designer wage payment
			return_watcher_value =  watcher_rights_93[building_type-1]*meter;		// watching wage payment
		}else if (year==94) {
			return_design_value = 	design_rights_94[building_type-1]*meter;		// designer wage payment
			return_watcher_value =  watcher_rights_94[building_type-1]*meter;		// watching wage payment
		}else if (year==95) {
			return_design_value = 	design_rights_95[building_type-1]*meter;		// designer wage payment
			return_watcher_value =  watcher_rights_95[building_type-1]*meter;		// watching wage payment
		}
	}
	
	/**
	 * Sum of the two stored fees. toString and getTotalRightsToString format this same sum.
	 */
	public double getTotalRights(){
		return return_design_value+return_watcher_value;
	}
	
	public double getWatcherRight(){
		return return_watcher_value;
	}
	
	public double getDesignerRight(){
		return return_design_value;
	}
	public String getTotalRightsToString(){
		return df.format(return_design_value+return_watcher_value);
	}
	
	public String getWatcherRightToString(){
		return df.format(return_watcher_value);
	}
	
	public String getDesignerRightToString(){
		return df.format(return_design_value); 
	}
	@Override
	public String toString(){
		return df.format(return_design_value+return_watcher_value); 
	}
	
	/**
	 * Splits the watcher fee into five floored parts. Years 90 to 92 scale the stored fee by the
	 * category row, for example 11,739,100 * 6 / 100 = 704,346. Years 94 and 95 multiply meter by
	 * the rate again, which gives the same product. An unlisted year returns five zeros.
	 */
	public double[] getWatchersRightDetails(){
		double wr[] = {0,0,0,0,0};
		
		if(year==90){
			for(int i=0; i<5; i++){
				wr[i] = Math.floor( (return_watcher_value * watchers_percent_90[building_category-1][i]/100) );
			}
		}else if(year==91){
			for(int i=0; i<5; i++){
				wr[i] = Math.floor( (return_watcher_value * watchers_percent_91[building_category-1][i]/100 ));
			}
		}else if(year==92){
			for(int i=0; i<5; i++){
				wr[i] = Math.floor( (return_watcher_value * watchers_percent_92[building_category-1][i]/100));
			}
		}else if(year==93){
			for(int i=0; i<5; i++){
				// Year 93 uses neither percentages nor the stored fee. Each part is area times a
				// fixed amount for the building type, so type 1 at 100 meters gets 100 * 7900 =
				// 790,000 as its first part.
				wr[i] = Math.floor( (this.meter  *  watchers_percent_93_per_meter[building_type-1][i]));
			}
		}else if(year==94){
			for(int i=0; i<5; i++){
				wr[i] = Math.floor( ((this.meter  * watchers_percent_94[building_category-1][i]* watcher_rights_94[building_type-1])/100));
			}
		}else if(year==95){
			for(int i=0; i<5; i++){
				wr[i] = Math.floor( ((this.meter  * watchers_percent_95[building_category-1][i]* watcher_rights_95[building_type-1])/100));
			}
		}
		return wr;
	}
	
	/**
	 * Mirrors getWatchersRightDetails using the design fee and design tables, including the
	 * per-meter rule for year 93.
	 */
	public double[] getDesignersRightDetails(){
		double wr[] = {0,0,0,0,0};
		
		if(year==90){
			for(int i=0; i<5; i++){
				wr[i] = Math.floor( (return_design_value * Designers_percent_90[building_category-1][i]/100 ));
			}
		}else if(year==91){
			for(int i=0; i<5; i++){
				wr[i] = Math.floor( (return_design_value * Designers_percent_91[building_category-1][i]/100));
			}
		}else if(year==92){
			for(int i=0; i<5; i++){
				wr[i] = Math.floor( (return_design_value * Designers_percent_92[building_category-1][i]/100));
			}
		}else if(year==93){
			for(int i=0; i<5; i++){
				wr[i] = Math.floor( (this.meter * Designers_percent_93_per_meter[building_type-1][i]));
			}
		}else if(year==94){
			for(int i=0; i<5; i++){
				wr[i] = Math.floor( (this.meter * Designers_percent_94[building_category-1][i]* design_rights_94[building_type-1]/100));
			}
		}else if(year==95){
			for(int i=0; i<5; i++){
				wr[i] = Math.floor( (this.meter * Designers_percent_95[building_category-1][i]* design_rights_95[building_type-1]/100));
			}
		}
		return wr;
	}
	
	/**
	 * Returns six floored shares of the watcher fee, one per payment stage. The stage row is
	 * picked by area.
	 */
	public double[] getPayStages(){
		double[] ps = {0, 0, 0, 0, 0, 0};
		int m = 0;
		
		// An area of exactly 1000 already takes row 1.
		if(this.meter < 1000)
			m = 0;
		else
			m = 1;
		
		if(year==90){
			for(int i=0; i<6; i++){
				// For example, a watcher fee of 11,739,100 on row 0 gives 4,695,640 for stage one
				// (40%) and 0 for stage two.
				ps[i] = Math.floor( (return_watcher_value * stages_90[m][i]/100));
			}
		}else if(year==91){
			for(int i=0; i<6; i++){
				ps[i] = Math.floor( (return_watcher_value * stages_91[m][i]/100));
			}
		}else if(year==92){
			for(int i=0; i<6; i++){
				ps[i] = Math.floor( (return_watcher_value * stages_92[m][i]/100));
			}
		}else if(year==93){
			for(int i=0; i<6; i++){
				ps[i] = Math.floor( (return_watcher_value * stages_93[m][i]/100));
			}
		}else if(year==94){
			for(int i=0; i<6; i++){
				ps[i] = Math.floor( (return_watcher_value * stages_94[m][i]/100));
			}
		}else if(year==95){
			for(int i=0; i<6; i++){
				ps[i] = Math.floor( (return_watcher_value * stages_95[m][i]/100));
			}
		}
		return ps;
	}


	/**
	 * For one stage (index 0 to 5; any other throws), spreads that stage's share of the watcher
	 * fee over the five category parts. Dividing by 10000 removes both percentages at once:
	 * 1,000,000*40*43/10000 = 172,000.
	 */
	public double[] getStagePercents(int stage){
		double[] ps = {0,0,0,0,0};

		int m;
		if(this.meter < 1000)
			m = 0;
		else
			m = 1;
		
		if(year==90){
			for(int i=0; i<5; i++){
				ps[i] = Math.floor( (return_watcher_value * stages_90[m][stage] * watchers_percent_90[building_category-1][i])/10000);
			}
		}else if(year==91){
			for(int i=0; i<5; i++){
				ps[i] = Math.floor( (return_watcher_value * stages_91[m][stage]  * watchers_percent_91[building_category-1][i])/10000);
			}
		}else if(year==92){
			for(int i=0; i<5; i++){
				ps[i] = Math.floor( (return_watcher_value * stages_92[m][stage]  * watchers_percent_92[building_category-1][i])/10000 );
			}
		}else if(year==93){
			for(int i=0; i<5; i++){
				ps[i] = Math.floor( (return_watcher_value * stages_93[m][stage] * this.watchers_percent_93[building_category-1][i])/10000 );
			}
		}else if(year==94){
			for(int i=0; i<5; i++){
				ps[i] = Math.floor( (return_watcher_value * stages_94[m][stage] * this.watchers_percent_94[building_category-1][i])/10000 );
			}
		}else if(year==95){
			for(int i=0; i<5; i++){
				ps[i] = Math.floor( (return_watcher_value * stages_95[m][stage] * this.watchers_percent_95[building_category-1][i])/10000 );
			}
		}
		return ps;
	}
	
	/**
	 * Returns the category's five watcher shares as doubles. For year 93 they come from
	 * watchers_percent_93, not from the per-meter amounts.
	 */
	public double[] getWatchersPercents(){
		double ps[] = {0, 0, 0, 0, 0};
		if (year==90) {
			for(int i=0; i<5; i++)
				ps[i] = watchers_percent_90[building_category-1][i];
		}else if (year==91) {
			for(int i=0; i<5; i++)
				ps[i] = watchers_percent_91[building_category-1][i];
		}else if (year==92) {
			for(int i=0; i<5; i++)
				ps[i] = watchers_percent_92[building_category-1][i];
		}else if (year==93) {
			for(int i=0; i<5; i++)
				ps[i] = watchers_percent_93[building_category-1][i];
		}else if (year==94) {
			for(int i=0; i<5; i++)
				ps[i] = watchers_percent_94[building_category-1][i];
		}else if (year==95) {
			for(int i=0; i<5; i++)
				ps[i] = watchers_percent_95[building_category-1][i];
		}
		return ps;
	}
	
	/**
	 * Same as getWatchersPercents but reads the designer tables. An unlisted year gives zeros.
	 */
	public double[] getDesignersPercents(){
		double ps[] = {0, 0, 0, 0, 0};
		if (year==90) {
			for(int i=0; i<5; i++)
				ps[i] = Designers_percent_90[building_category-1][i];
		}else if (year==91) {
			for(int i=0; i<5; i++)
				ps[i] = Designers_percent_91[building_category-1][i];
		}else if (year==92) {
			for(int i=0; i<5; i++)
				ps[i] = Designers_percent_92[building_category-1][i];
		}else if (year==93) {
			for(int i=0; i<5; i++)
				ps[i] = Designers_percent_93[building_category-1][i];
		}else if (year==94) {
			for(int i=0; i<5; i++)
				ps[i] = Designers_percent_94[building_category-1][i];
		}else if (year==95) {
			for(int i=0; i<5; i++)
				ps[i] = Designers_percent_95[building_category-1][i];
		}
		return ps;
	}
}
