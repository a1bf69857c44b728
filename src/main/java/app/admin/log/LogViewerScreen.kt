/*
 * Shows the admin log viewer: LogViewerScreen collects the view model's flows of filtered entries,
 * available tags and categories, selected filters and selected session, and hands them to
 * stateless composables below. The screen itself does no filtering; it shows filteredLogs as
 * tinted cards, or a single empty-state item. Search text is kept in saveable local state and also
 * forwarded to the view model, while chip taps, upload, share and the back arrow call view model
 * methods directly. Tapping a card stores that entry in selectedEntry.
 */
package app.admin.log

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ContentAlpha
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.compose.koinInject

@Composable
fun LogViewerScreen(viewModel: LogViewModel = koinInject()) {
	// collectAsStateWithLifecycle collects each flow only while the lifecycle is at least STARTED,
	// so the lists stop updating while the screen is in the background.
	val filteredLogs by viewModel.filteredLogs.collectAsStateWithLifecycle()
	val tags by viewModel.availableTags.collectAsStateWithLifecycle()
	val logLevels by viewModel.availableLevels.collectAsStateWithLifecycle()
	// The two selection sets stay as State objects instead of delegated values, so their value is
	// read only inside the chip rows and a change recomposes those rows rather than this function.
	val levelFilters = viewModel.selectedLevels.collectAsStateWithLifecycle()
	val tagFilters = viewModel.selectedTags.collectAsStateWithLifecycle()
	val hasUserSelectedFilters by viewModel.hasUserSelectedFilters.collectAsStateWithLifecycle()

	// Copied to lists because the lazy items() overload used by the chip rows takes a List; the
	// copy is redone on every recomposition.
	val tagsFilterList = tags.toList()

	val logLevelList = logLevels.toList()

	// Held with remember only, so the tapped entry is lost on a configuration change, unlike
	// searchQuery, which rememberSaveable restores.
	val selectedEntry = remember { mutableStateOf<LogEntry?>(null) }
	val selectedSession = viewModel.selectedSession.collectAsStateWithLifecycle()
	// The text field reads this local value, so each keystroke shows at once regardless of how the
	// view model handles it.
	val searchQuery = rememberSaveable { mutableStateOf("") }

	LogViewerContent(
		filteredLogs = filteredLogs,
		tagsFilterList = tagsFilterList,
		logLevelList = logLevelList,
		tagFilters = tagFilters,
		levelFilters = levelFilters,
		hasUserSelectedFilters = hasUserSelectedFilters,
		selectedEntry = selectedEntry,
		selectedSession = selectedSession.value,
		searchQuery = searchQuery,
		viewModel = viewModel,
	)
}

@Composable
private fun LogViewerContent(
	filteredLogs: List<LogEntry>,
	tagsFilterList: List<String>,
	logLevelList: List<LogCategory>,
	tagFilters: State<Set<String>>,
	levelFilters: State<Set<LogCategory>>,
	hasUserSelectedFilters: Boolean,
	selectedEntry: MutableState<LogEntry?>,
	selectedSession: LogSession?,
	searchQuery: MutableState<String>,
	viewModel: LogViewModel,
) {
	// paddingValues reserves room for the bottom navigation bar so the end of the list isn't drawn
	// under it; the transparent container lets whatever lies behind the screen show through.
	Scaffold(containerColor = Color.Transparent, bottomBar = { AppNavBar() }) { paddingValues ->
		Column(
			modifier = Modifier.fillMaxSize().padding(paddingValues),
		) {
			// Order is top bar, search and filters, then the list, which takes the height left
			// over through fillMaxSize.
			LogViewerTopBar(selectedSession, viewModel)
			// The search lambda writes the local state first and then notifies the view model,
			// keeping the field and the filtered list in step.
			FilterControls(
				searchQuery = searchQuery.value,
				onSearchQueryChanged = { searchQuery.value = it; viewModel.onSearchQueryChanged(it) },
				tagFilters = tagsFilterList,
				selectedTags = tagFilters,
				levelFilters = logLevelList,
				selectedLevels = levelFilters,
				viewModel = viewModel,
			)
			LogList(
				logEntries = filteredLogs,
				hasUserSelectedFilters = hasUserSelectedFilters,
				selectedEntry = selectedEntry,
			)
		}
	}
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun LogViewerTopBar(selectedSession: LogSession?, viewModel: LogViewModel) {
	// The insets in the modifier add a fixed 6dp on the left and right and nothing vertically,
	// whatever the system insets are.
	CenterAlignedTopAppBar(
		title = {
			Text(
				when {
					// With a session selected, its timeCreated string becomes the title; otherwise
					// the title is "Logs".
					selectedSession != null -> selectedSession.timeCreated
					else -> "Logs"
				},
				fontWeight = FontWeight.SemiBold
			)
		},
		navigationIcon = {
			if (selectedSession != null) {
				// The back arrow exists only while a session is selected and calls selectSession
				// with no argument.
				IconButton(onClick = viewModel::selectSession) {
					Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
				}
			}
		},
		actions = {
			Row(
				horizontalArrangement = Arrangement.Center,
				verticalAlignment = Alignment.CenterVertically,
			) {
				// Upload and share both go straight to view model methods; this screen shows no
				// progress or result for either.
				UploadButton(viewModel::uploadLogs)

				Box {
					MoreBtn(viewModel::shareLogs)
				}
			}
		},
		colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
			containerColor = Color.Transparent,
		),
		modifier = Modifier.windowInsetsPadding(
			WindowInsets(
				left = 6.dp,
				right = 6.dp,
				top = 0.dp,
				bottom = 0.dp,
			)
		)
	)
}

@Composable
private fun UploadButton(onUpload: () -> Unit, modifier: Modifier = Modifier) {
	// onSurface content color gives this icon the same color as the overflow button beside it.
	IconButton(
		onClick = onUpload,
		modifier = modifier,
		colors = IconButtonDefaults.iconButtonColors(contentColor = MaterialTheme.colorScheme.onSurface)
	) {
		Icon(
			Icons.Default.CloudUpload,
			contentDescription = "Upload"
		)
	}
}

@Composable
private fun MoreBtn(onShare: () -> Unit) {
	Box {
		// Saveable, so an open menu stays open across configuration changes.
		var showDropdown by rememberSaveable { mutableStateOf(false) }
		IconButton(
			onClick = { showDropdown = true },
			colors = IconButtonDefaults.iconButtonColors(contentColor = MaterialTheme.colorScheme.onSurface)
		) {
			Icon(Icons.Default.MoreVert, contentDescription = "More Options")
		}
		DropdownMenu(
			expanded = showDropdown,
			onDismissRequest = { showDropdown = false }
		) {
			// Share runs before the menu closes; dismissing by tapping outside only closes it
			// without sharing.
			DropdownMenuItem(
				onClick = { onShare(); showDropdown = false },
				leadingIcon = { Icon(Icons.Default.Share, contentDescription = "Share") },
				text = { Text("Share Logs") }
			)
		}
	}
}

@Composable
private fun FilterControls(
	searchQuery: String,
	onSearchQueryChanged: (String) -> Unit,
	tagFilters: List<String>,
	selectedTags: State<Set<String>>,
	levelFilters: List<LogCategory>,
	selectedLevels: State<Set<LogCategory>>,
	viewModel: LogViewModel,
) {
	Column {
		SearchField(searchQuery, onSearchQueryChanged = onSearchQueryChanged)
		TagFilterRow(tagFilters = tagFilters, selectedTags = selectedTags, viewModel = viewModel)
		TypeFilterRow(levelFilters = levelFilters, selectedLevels = selectedLevels, viewModel = viewModel)
	}
}

@Composable
private fun LogList(
	logEntries: List<LogEntry>,
	hasUserSelectedFilters: Boolean,
	selectedEntry: MutableState<LogEntry?>,
) {
	// Content padding and item spacing both use the medium spacing, so the first and last cards
	// sit the same distance from the edges as cards sit from each other.
	LazyColumn(
		modifier = Modifier.fillMaxSize(),
		contentPadding = PaddingValues(MaterialTheme.spacing.medium),
		verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
	) {
		// Entries render whenever logEntries is non-empty. Otherwise a single empty-state item is
		// shown.
		if (logEntries.isNotEmpty()) {
			// No key is given, so items are tracked by position; when the filter changes, state
			// remembered inside an entry stays with its index, not with the entry.
			items(logEntries) { entry ->
				LogEntry(
					logEntry = entry,
					onEntrySelected = {
						selectEntry(selectedEntry, entry)
					},
				)
			}
		} else {
			item {
				// fillParentMaxSize makes this lone item as large as the list's visible area;
				// plain fillMaxSize can't fill the height inside a lazy list, whose items get
				// unbounded height.
				EmptyScreenView(
					"No logs found",
					modifier = Modifier.fillParentMaxSize()
				)
			}
		}
	}
}

/**
 * Writing the MutableState recomposes every reader of selectedEntry.
 */
private fun selectEntry(selectedEntry: MutableState<LogEntry?>, entry: LogEntry) {
	selectedEntry.value = entry
}

@Composable
private fun SearchField(
	searchQuery: String,
	onSearchQueryChanged: (String) -> Unit,
	modifier: Modifier = Modifier,
) {
	// Fully controlled: the field shows only the searchQuery passed in, so if onSearchQueryChanged
	// did not update that state, typing would appear to do nothing.
	OutlinedTextField(
		value = searchQuery,
		onValueChange = onSearchQueryChanged,
		label = { Text("Search Logs") },
		leadingIcon = { Icon(Icons.Default.Search, "search") },
		modifier = modifier
			.fillMaxWidth()
			.padding(horizontal = MaterialTheme.spacing.medium),
	)
}

@Composable
private fun TagFilterRow(
	tagFilters: List<String>,
	selectedTags: State<Set<String>>,
	viewModel: LogViewModel,
) {
	LazyRow(
		contentPadding = PaddingValues(horizontal = MaterialTheme.spacing.medium),
		horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
		modifier = Modifier.padding(vertical = 4.dp),
	) {
		// A chip shows as selected when its tag is in the selected set; tapping it passes the tag
		// string to the view model's toggleLevel.
		items(tagFilters) { tag ->
			FilterChip(
				selected = selectedTags.value.contains(tag),
				onClick = { viewModel.toggleLevel(tag) },
				label = { Text(tag) },
			)
		}
	}
}

@Composable
private fun TypeFilterRow(
	levelFilters: List<LogCategory>,
	selectedLevels: State<Set<LogCategory>>,
	viewModel: LogViewModel,
) {
	LazyRow(
		contentPadding = PaddingValues(horizontal = MaterialTheme.spacing.medium),
		horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
		modifier = Modifier.padding(vertical = 4.dp),
	) {
		// Chips are labelled with displayName, so GENERAL appears as "Other", and a tap calls
		// toggleType with that category.
		items(levelFilters) { category ->
			FilterChip(
				selected = selectedLevels.value.contains(category),
				onClick = { viewModel.toggleType(category = category) },
				label = { Text(category.displayName) },
			)
		}
	}
}

@Composable
private fun LogEntry(
	logEntry: LogEntry,
	onEntrySelected: () -> Unit,
) {
	// Colors are looked up here and passed down, so LogEntryContent takes them as a plain
	// parameter.
	val colors = rememberLogColors()

	LogEntryContent(
		logEntry = logEntry,
		colors = colors,
		onEntrySelected = onEntrySelected,
	)
}

@Composable
private fun LogEntryContent(
	logEntry: LogEntry,
	colors: LogColors,
	onEntrySelected: () -> Unit,
	modifier: Modifier = Modifier,
) {
	// The card tint is the resolved background color at 10% alpha, and mergeDescendants makes
	// accessibility services read the badges, tag and time as one node for the whole clickable
	// card.
	Card(
		modifier = modifier
			.fillMaxWidth()
			.clickable(onClick = onEntrySelected)
			.semantics(mergeDescendants = true) {},
		colors = CardDefaults.cardColors(containerColor = colors.resolveBackgroundColor(logEntry).copy(alpha = 0.1f)),
		shape = MaterialTheme.shapes.medium,
	) {
		Column(modifier = Modifier.padding(MaterialTheme.spacing.medium)) {
			Row(
				modifier = Modifier.fillMaxWidth(),
			) {
				// Both badges use the same badge color for the entry: the first shows the
				// category's display name, the second the raw level string.
				LogBadge(color = colors.resolveBadgeColor(logEntry), text = logEntry.type.displayName)
				Spacer(modifier = Modifier.width(MaterialTheme.spacing.small))
				LogBadge(color = colors.resolveBadgeColor(logEntry), text = logEntry.level)
				Spacer(modifier = Modifier.width(MaterialTheme.spacing.small))

				// weight(1f) gives the tag whatever width the badges leave, and a long tag is cut
				// to one line with an ellipsis.
				Text(
					modifier = Modifier.weight(1f),
					text = logEntry.tag,
					maxLines = 1,
					overflow = TextOverflow.Ellipsis,
					color = MaterialTheme.colorScheme.onSurface,
					style = MaterialTheme.typography.labelMedium,
				)
			}

			Spacer(modifier = Modifier.height(MaterialTheme.spacing.small))

			Text(
				modifier = Modifier.fillMaxWidth(),
				text = formatInstant(logEntry.timestamp.toDouble()),
				color = MaterialTheme.colorScheme.onSurface.copy(alpha = ContentAlpha.medium),
				style = MaterialTheme.typography.labelSmall,
			)
		}
	}
}

@Composable
private fun LogBadge(
	color: Color,
	text: String,
	modifier: Modifier = Modifier,
) {
	// The badge fill is the color at 10% alpha while the text uses it at full strength, giving a
	// faint pill behind fully colored text.
	Surface(
		color = color.copy(alpha = 0.1f),
		shape = MaterialTheme.shapes.small,
		modifier = modifier,
	) {
		Text(
			text = text,
			modifier = Modifier.padding(
				horizontal = MaterialTheme.spacing.small,
				vertical = 2.dp
			),
			color = color,
			style = MaterialTheme.typography.labelSmall,
		)
	}
}
